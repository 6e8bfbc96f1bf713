/*
 * Drives offer screens reached through a link. Each test signs an account in from a stored
 * session, loads discover content from a test resource, runs a full data sync and opens the
 * offer's URL through DeepLinkActivity. The assertions follow where each button leads: to the
 * commuter flow in Main with the unit's number, to the order flow for a user with no unit, to the
 * browser, or to the Discover tab at a product.
 */
package com.gardabex.selfservice.offer

import android.content.Intent
import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.core.navigation.NavigationDestination
import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderActivity
import com.gardabex.selfservice.intro.DeepLinkActivity
import com.gardabex.selfservice.main.MainActivity
import com.gardabex.selfservice.main.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.backend.Account

/** An offer opened from its link; its buttons. */
class OfferDetailsTest : AppTest() {

    /** Signed in as a user with [units], the content loaded and synced, the offer [offerId] opened from its link. */
    private fun openOffer(offerId: String, units: Account.() -> Unit) {
        val token = backend.state.run { issueToken(account("12345678", "a@example.com", "secret1", units)) }
        app.also { authManager.saveToken(token) }
        restartProcess()
        authManager.setFirstLaunch(false)
        // Loads the content that the offer ids used below, such as commute and parkingdeal, are
        // looked up in.
        loadFirebaseContent(javaClass.getResource("/content/discover.json")!!.readText())
        // The splash restores a stored session without the full data sync Main's gate asks for, which a login does.
        var synced = false
        (ModuleRegistry.modules[CombinedModule::class] as CombinedModule).dataManager.syncAll().subscribe({ synced = true }, {})
        // The error handler is empty and runUntil's result is not checked, so a failed sync only
        // shows later as a failed assertion.
        runUntil { synced }
        launch(Intent(app, DeepLinkActivity::class.java).putExtra("url", "https://www.gardabex.example/offers/$offerId"))
        runUntilScreen(OfferDetailsActivity::class.java)
        // Waits for more than one text, so the assertions don't run against a half-filled screen.
        runUntil { visibleTexts().size > 1 }
    }

    /**
     * One unit with a card whose expiry is the current two-digit year plus one, so the card has
     * not expired.
     */
    private val oneActiveUnit: Account.() -> Unit = { gardaBex("3086010000000001") { card("4571000000000001", 12, java.time.LocalDate.now().year % 100 + 1) } }

    @Test
    fun commuterSignUpLinkStartsTheCommuterFlow() {
        openOffer("commute", oneActiveUnit)
        assertEquals(listOf("Save on every trip.", "Commute cheaper", "Sign up"), visibleTexts())
        clickText("Sign up")
        @Suppress("DEPRECATION")
        val direction = runUntilStarted(MainActivity::class.java).getParcelableExtra<NavigationDestination>("arg_direction")!!
        assertEquals(R.id.global_startCommuterVehicleScreen, direction.actionId)
        assertEquals("3086010000000001", direction.arguments.getString("gardabexNumber"))
    }

    @Test
    fun offerWithoutButtonsShowsItsTitleAndBody() {
        openOffer("ferrynews", oneActiveUnit)
        assertEquals(listOf("The winter timetable starts in January.", "New ferry times"), visibleTexts())
    }

    @Test
    fun commuterSignUpWithoutAUnitOrdersOneForCommuting() {
        // An empty builder gives an account with no unit, which sends Sign up to the order flow
        // instead of Main.
        openOffer("commute") {}
        clickText("Sign up")
        val order = runUntilStarted(GardaBexInitiateOrderActivity::class.java)
        assertTrue(order.getBooleanExtra("bizz_order_is_for_commuter", false))
    }

    @Test
    fun otherLinksOpenTheBrowserAndTheMapButtonOpensDiscoverAtTheProduct() {
        openOffer("parkingdeal", oneActiveUnit)
        clickText("Read more")
        assertEquals("https://parking.example/deal", nextStartedIntent()!!.dataString)
        clickText("Show on map")
        // Show on map starts Main with the Discover tab and the product id as extras, not a
        // browser intent.
        val main = nextStartedIntent()!!
        @Suppress("DEPRECATION")
        assertEquals(MainViewModel.Tab.DISCOVER, main.getSerializableExtra("arg_tab"))
        assertEquals("parking", main.getStringExtra("args.productId"))
    }
}
