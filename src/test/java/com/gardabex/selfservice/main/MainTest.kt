/*
 * Exercises MainActivity after a start from a stored session. logIn seeds an account with one
 * unit, one pay plate and a payment from the day before, saves its token, restarts the process and
 * loads two offers as content. Tests then either launch normally or use openLink, which sends a
 * VIEW intent for a site path to DeepLinkActivity. They check the home tiles, the tab switching,
 * which screen each link starts, and the backend's request log and orders. tap clicks the nearest
 * clickable ancestor of a shown text, and tab reads the last child fragment of the primary
 * navigation fragment.
 */
package com.gardabex.selfservice.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.coordinator.GlobalNavDirections
import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.R
import com.gardabex.selfservice.devices.gardabex.GardaBexDevicesActivity
import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderActivity
import com.gardabex.selfservice.devices.gardabex.order.BizzOrderHostActivity
import com.gardabex.selfservice.devices.payplate.PayPlateDetailActivity
import com.gardabex.selfservice.devices.payplate.PayPlateInitiateOrderActivity
import com.gardabex.selfservice.discover.DiscoverFragment
import com.gardabex.selfservice.discover.details.ProductDetailsActivity
import com.gardabex.selfservice.home.HomeFragment
import com.gardabex.selfservice.intro.DeepLinkActivity
import com.gardabex.selfservice.offer.OfferDetailsActivity
import com.gardabex.selfservice.profile.ProfileFragment
import com.gardabex.selfservice.profile.nav_edit.EditProfileHostActivity
import com.gardabex.selfservice.transactions.TransactionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.ZonedDateTime

/** The main tabs, the home dashboard, a replacement order and deep links, from the program's start. */
class MainTest : AppTest() {
    /**
     * Used for seeding, intent extras and replacement links alike, so the same number is checked
     * end to end.
     */
    private val bizz = "3086010000000001"

    /** A user the stand-in server holds, with a stored session, as after an earlier login. */
    private fun logIn() {
        val token = backend.state.run {
            issueToken(account("12345678", "a@example.com", "secret1") {
                name = "Ann Andersen"
                gardaBex(bizz) { reference = "Family car" }
                payPlate("AB12345") { reference = "Van" }
                // Dated a day before the run, with an amount of 285.0 and the text Great Belt,
                // which home must show.
                transaction(ZonedDateTime.now().minusDays(1), 285.0, "storebaelt", bizz, textDescription = "Great Belt")
            })
        }
        app.also { authManager.saveToken(token) }
        restartProcess()
        authManager.setFirstLaunch(false)
        // o1 is a feature whose list display is hidden, and o2 is a full-width list item; home is
        // expected to show Car wash from o2.
        loadFirebaseContent("""{"content": {"offers": {"en": {
            "o1": {"id": "o1", "title": "Summer ferry", "header": "Half price", "body": "b", "imageUrl": "https://x/1.png", "sortOrder": 1, "showAsFeature": true, "listDisplay": "hidden"},
            "o2": {"id": "o2", "title": "Car wash", "header": "Wash", "body": "b", "imageUrl": "https://x/2.png", "sortOrder": 2, "showAsFeature": false, "listDisplay": "full_width"}}}}}""")
    }

    private fun main() = current as MainActivity
    /**
     * Takes the last child of the primary navigation fragment as the shown tab; the !! throws if
     * no navigation fragment is set.
     */
    private fun tab() = main().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()

    /** Clicks the clickable view that holds the visible text [text] (a tile or card). */
    private fun tap(text: String) {
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches any view whose text contains the
        // string, ignoring case.
        val found = ArrayList<View>().also { current.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        // Copies of the text in hidden views are skipped; only the first shown match is used.
        val view = found.first { it.isShown }
        // Walks from the text view up through its parents to the first clickable one, for example
        // a tile whose label is not clickable itself.
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
        // Runs the queued main-looper work so the click's effects are in place when tap returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens https://www.gardabex.example/[path] as Android would hand it to the app. */
    private fun openLink(path: String) {
        // Addressed straight to DeepLinkActivity, the way the system would route the link.
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.gardabex.example/$path"), app, DeepLinkActivity::class.java))
    }

    @Test
    fun homeShowsTheUsersUnitsPayPlatesPaymentAndOffers() {
        logIn()
        launch()
        runUntilScreen(MainActivity::class.java)
        runUntil { "Family car" in visibleTexts() }
        val texts = visibleTexts()
        // The failure message names the missing text and the whole list.
        listOf("Family car", "Van", "GardaBex unit", "Pay by plate", "Great Belt", "Car wash").forEach { assertTrue("$it in $texts", it in texts) }
        assertTrue(tab() is HomeFragment)
        // the whole sync ran once before main opened
        assertTrue(backend.requestLog.containsAll(listOf("GET profile", "GET brobizzes", "GET anprs", "GET vehicle-classes", "GET transactions", "GET country-codes")))

        tap("Family car")
        assertEquals(bizz, runUntilStarted(GardaBexDevicesActivity::class.java).getStringExtra("bundle_gardabex_id"))
        tap("GardaBex unit")
        runUntilStarted(GardaBexInitiateOrderActivity::class.java)
        tap("Pay by plate")
        runUntilStarted(PayPlateInitiateOrderActivity::class.java)
        // the plate's detail screen reports the plate deleted: home says so
        tap("Van")
        // Hands the plate detail request's result back to Main with no data; home must then show
        // the deleted confirmation.
        shadowOf(main()).receiveResult(runUntilStarted(PayPlateDetailActivity::class.java), 9286, null)
        assertTrue(runUntil { app.getString(R.string.payplate_deleted_confirmation) in visibleTexts() })
    }

    @Test
    fun eachTabOpensAndCommuterScreensHideTheTabBar() {
        logIn()
        launch()
        runUntilScreen(MainActivity::class.java)
        val expected = mapOf(R.id.discover_screen to DiscoverFragment::class.java, R.id.transactions_screen to TransactionsFragment::class.java,
            R.id.profile_screen to ProfileFragment::class.java, R.id.home_screen to HomeFragment::class.java)
        // The map keeps insertion order, so Home comes last and every click is a change from the
        // tab before it.
        expected.forEach { (id, fragment) ->
            click(id)
            runUntil { fragment.isInstance(tab()) }
            // Each menu item id must equal the navigation destination id it leads to.
            assertEquals(id, main().navController.currentDestination?.id)
        }
        val navigation = main().findViewById<View>(R.id.bottom_navigation)!!
        assertEquals(View.VISIBLE, navigation.visibility)
        // Navigating to the commuter intro must hide the bottom navigation.
        main().navController.navigate(GlobalNavDirections.startCommuterIntroScreen(bizz))
        runUntil { navigation.visibility == View.GONE }
    }

    @Test
    fun linksOpenTheScreensTheirPathsName() {
        logIn()
        openLink("profile")
        runUntilScreen(MainActivity::class.java)
        runUntil { tab() is ProfileFragment }
        openLink("transactions")
        runUntilScreen(MainActivity::class.java)
        runUntil { tab() is TransactionsFragment }
        openLink("products/p7")
        runUntilScreen(MainActivity::class.java)
        runUntil { tab() is DiscoverFragment }
        // The product id reaches Discover as its pendingProductId argument, and Discover then
        // starts that product's details.
        assertEquals("p7", tab().arguments?.getString("pendingProductId"))
        runUntilStarted(ProductDetailsActivity::class.java)
        openLink("offers/o2")
        assertEquals("o2", runUntilStarted(OfferDetailsActivity::class.java).getStringExtra("args.offerId"))
        openLink("brobizzes/$bizz/payment")
        runUntilStarted(GardaBexDevicesActivity::class.java).let {
            assertEquals(bizz, it.getStringExtra("bundle_gardabex_id"))
            // The payment link passes the unit id and sets the show-payment flag.
            assertTrue(it.getBooleanExtra("bundle_show_payment", false))
        }
        openLink("profile/edit")
        runUntilStarted(EditProfileHostActivity::class.java)
        openLink("paybyplates/order")
        runUntilStarted(PayPlateInitiateOrderActivity::class.java)
        // one full sync served every link: the data stays fresh for 30 minutes
        assertEquals(1, backend.requestLog.count { it == "GET brobizzes" })
    }

    @Test
    fun aReplacementLinkOrdersAReplacementForThatUnit() {
        logIn()
        openLink("brobizzes/order?replace=$bizz")
        assertEquals("REPLACEMENT", runUntilStarted(BizzOrderHostActivity::class.java).getStringExtra("bizz_order_state"))
        // The backend stored exactly one order, which names the replaced unit as
        // oldGardaBexNumber.
        assertEquals(bizz, backend.state.account("12345678")!!.orders.values.single().oldGardaBexNumber)
        // a unit the user doesn't have, or an order the server refuses, opens the unit list instead
        openLink("brobizzes/order?replace=3086019999999999")
        runUntilStarted(GardaBexDevicesActivity::class.java)
        // Only the next order POST fails; the unit list opens and no second order is stored, so
        // the count stays at 1.
        backend.failNext("brobizzes/order", method = "POST")
        openLink("brobizzes/order?replace=$bizz")
        runUntilStarted(GardaBexDevicesActivity::class.java)
        assertEquals(1, backend.state.account("12345678")!!.orders.size)
    }
}
