/*
 * Drives the Discover tab end to end under Robolectric. openDiscover signs a user in through a
 * stored token, sets a last-known GPS fix and loads map content from a JSON resource. It then
 * forces a full data sync, switches to the tab and waits until the map holds three pins.
 * selectEastPin picks one of those pins by latitude and waits for its tile, and
 * openDetailsOfEastPin goes on from there to the product details screen. Tests read pins, camera,
 * visible texts, started intents and the backend's state, telling the user's own marker apart from
 * pins only by isFlat.
 */
package com.gardabex.selfservice.discover

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.discover.details.ProductDetailsActivity
import com.gardabex.selfservice.main.MainActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.backend.Account

/** The Discover map and product details, from the Discover tab on the content's products and sites. */
class DiscoverTest : AppTest() {

    /**
     * Gives the account one unit with a card whose third argument is the current year's last two
     * digits plus one, so a run in 2025 passes 26; the refused sign-up test leaves the card block
     * out.
     */
    private val activeUnit: Account.() -> Unit = { gardaBex("3086010000000001") { card("4571000000000001", 12, java.time.LocalDate.now().year % 100 + 1) } }

    /**
     * Searches one level down, in the child managers of the current activity's fragments; single()
     * throws while the fragment is absent, which openDiscover's wait turns into false with
     * runCatching.
     */
    private val discover: DiscoverFragment
        get() = (current as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<DiscoverFragment>().single()

    /** The map's pins (the user's own location is the flat marker). */
    private val GoogleMap.pins: List<Marker> get() = markers.filter { !it.isFlat }

    /**
     * Signed in as a user with [units], located at the Great Belt when [locationGranted], with the
     * content loaded: opens the Discover tab and returns its map once the pins are on it.
     */
    private fun openDiscover(locationGranted: Boolean = true, units: Account.() -> Unit = activeUnit): GoogleMap {
        // Creates the account on the backend and issues its session token directly, so no login
        // screen is involved.
        val token = backend.state.run { issueToken(account("12345678", "a@example.com", "secret1", units)) }
        // The token is saved before restartProcess so the restarted process finds a stored
        // session; the first-launch flag is cleared after the restart.
        app.also { authManager.saveToken(token) }
        restartProcess()
        authManager.setFirstLaunch(false)
        // Without this grant the Discover fragment has to ask for the permission, which the
        // refused-permission test answers by hand.
        if (locationGranted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 55.33; longitude = 11.0; accuracy = 10f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        // The !! fails fast if the content file is missing from the test resources.
        loadFirebaseContent(javaClass.getResource("/content/discover.json")!!.readText())
        // The splash restores a stored session without the full data sync Main's gate asks for, which a login does.
        var synced = false
        (ModuleRegistry.modules[CombinedModule::class] as CombinedModule).dataManager.syncAll().subscribe({ synced = true }, {})
        // The error callback is empty, so a failing sync never sets the flag and the wait does not
        // pass.
        runUntil { synced }
        launch()
        runUntilScreen(MainActivity::class.java)
        current.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.discover_screen
        // Before the fragment exists the discover getter throws; runCatching turns that into false
        // so polling goes on.
        runUntil { runCatching { discover.isResumed }.getOrDefault(false) }
        var map: GoogleMap? = null
        (discover.childFragmentManager.findFragmentById(R.id.mapContainer) as SupportMapFragment).getMapAsync { map = it }
        // Three pins means every site from discover.json has been drawn; the flat user marker is
        // not counted.
        runUntil { map?.pins?.size == 3 }
        return map!!
    }

    /**
     * Flattens a view tree depth first, parent before its children, so nested RecyclerViews and
     * tile texts can be searched.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun selectEastPin(map: GoogleMap) {
        // An exact Double match works because the latitude is taken unchanged from the content.
        map.clickMarker(map.pins.first { it.position.latitude == 55.34 })
        // The selected pin's tile title appearing among visible texts marks the selection as
        // handled.
        runUntil { "Great Belt East" in visibleTexts() }
    }

    @Test
    fun mapShowsAPinPerSiteAndTheTileOfTheSelectedPin() {
        val map = openDiscover()
        // One pin per site, compared as a set so pin order does not matter; zoom 8 is the opening
        // camera.
        assertEquals(setOf(55.34, 55.31, 55.68), map.pins.map { it.position.latitude }.toSet())
        assertEquals(8f, map.cameraPosition.zoom)
        selectEastPin(map)
        // The full visible text list in order, ending with the four bottom navigation labels.
        assertEquals(listOf("Great Belt", "Great Belt East", "Sign the agreement first", "Home", "Discover", "Payments", "Profile"), visibleTexts())
        // The selected pin is drawn with zIndex 1.
        assertEquals(1f, map.pins.single { it.position.latitude == 55.34 }.zIndex)
    }

    @Test
    fun categoryMenuShowsOnlyThatCategorysPins() {
        val map = openDiscover()
        val root = discover.requireView() as ViewGroup
        (0 until root.childCount).map(root::getChildAt).filterIsInstance<ImageView>().first().performClick()
        runUntil { "Parking" in visibleTexts() }
        click(R.id.parking)
        // Filtering to parking leaves the single site at latitude 55.68.
        runUntil { map.pins.size == 1 }
        assertEquals(55.68, map.pins.single().position.latitude, 0.0)
    }

    @Test
    fun refusedLocationPermissionLeavesTheUserOffTheMap() {
        val map = openDiscover(locationGranted = false)
        // The request exists only because openDiscover did not grant the permission; the !! fails
        // if nothing was asked.
        val request = shadowOf(current).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // Robolectric shows no dialog, so the denial is delivered to the activity directly with
        // the request's own code.
        current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // After two seconds there is no user location, no flat marker, and the camera target still
        // sits at latitude 0.0.
        runFor(java.time.Duration.ofSeconds(2))
        assertNull(discover.viewModel.userLocation)
        assertTrue(map.markers.none { it.isFlat })
        assertEquals(0.0, map.cameraPosition.target.latitude, 0.0)
    }

    /** Opens the details of the selected pin's product from its tile. */
    private fun openDetailsOfEastPin(map: GoogleMap) {
        selectEastPin(map)
        // Assumes the fragment holds exactly one RecyclerView, the tile list.
        val list = views(discover.requireView()).filterIsInstance<RecyclerView>().single()
        (0 until list.childCount).map(list::getChildAt)
            .first { tile -> views(tile).any { (it as? TextView)?.text == "Great Belt East" } }.performClick()
        runUntilScreen(ProductDetailsActivity::class.java)
        // Waits for the details screen's text so callers can read it straight away.
        runUntil { "Sign the agreement first" in visibleTexts() }
    }

    @Test
    fun productDetailsFillsTheOperatorTokenIntoTheAgreementUrl() {
        openDetailsOfEastPin(openDiscover())
        assertEquals(listOf("Storebaelt 1", "Great Belt", "Great Belt East", "Show on map", "Sign the agreement first", "Sign up for the agreement",
            "1", "Drive up", "2", "The unit pays"), visibleTexts())
        clickText(app.getString(R.string.discover_state_button_agreement))
        var url: String? = null
        // Takes started intents one by one until a VIEW intent appears, keeping its data URL; any
        // other intents are consumed and dropped.
        runUntil { nextStartedIntent()?.takeIf { it.action == Intent.ACTION_VIEW }?.let { url = it.dataString }; url != null }
        // The URL must embed the one operator token the backend issued for this sign-up.
        assertEquals("https://operator.example/signup?token=${backend.state.operatorTokens.keys.single()}", url)
    }

    @Test
    fun agreementSignUpRefusedByTheServerOpensNothing() {
        // With the unit's card block left out, the backend refuses the enrolment token request.
        openDetailsOfEastPin(openDiscover(units = { gardaBex("3086010000000001") }))
        clickText(app.getString(R.string.discover_state_button_agreement))
        runUntil { "POST operators/enrolment/token" in backend.requestLog }
        // The extra second after the POST gives a late browser intent time to show up before
        // asserting there is none.
        runFor(java.time.Duration.ofSeconds(1))
        assertNull(nextStartedIntent())
        assertTrue(backend.state.operatorTokens.isEmpty())
    }
}
