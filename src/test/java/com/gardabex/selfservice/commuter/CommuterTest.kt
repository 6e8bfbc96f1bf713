package com.gardabex.selfservice.commuter

import android.content.pm.ActivityInfo
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.coordinator.GlobalNavDirections
import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.core.navigation.toNavigationDestination
import com.gardabex.selfservice.devices.gardabex.GardaBexDetailActivity
import com.gardabex.selfservice.devices.gardabex.launchDetail
import com.gardabex.selfservice.main.MainActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.backend.Account
import sun.misc.Unsafe
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.coroutines.CoroutineContext

/** The commuter jobs from the program's start, with a logged-in customer. */
class CommuterTest : AppTest() {

    private val number = "3086010000000001"
    private val module get() = ModuleRegistry.modules[CombinedModule::class] as CombinedModule
    private val composeRoots = mutableListOf<ViewRootForTest>()

    /**
     * Compose keeps its main-thread dispatcher (and its Choreographer) in a JVM-wide lazy value that
     * Robolectric's reset between tests leaves stale, so later tests would never recompose: each
     * test gets a fresh one, and [until] sends the snapshot changes the stale global manager no
     * longer sends. Animations are off, as in the device's developer options: a running spinner
     * would otherwise keep asking for frames and an idle() would never end.
     */
    @Before
    fun collectComposeRoots() {
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        ViewRootForTest.onViewCreatedCallback = { composeRoots += it }
        val ui = AndroidUiDispatcher::class.java
        val main = ui.getDeclaredMethod("Main_delegate\$lambda\$0").apply { isAccessible = true }
        val field = ui.getDeclaredField("Main\$delegate")
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), lazy { main.invoke(null) as CoroutineContext })
    }

    @After
    fun forgetComposeRoots() {
        ViewRootForTest.onViewCreatedCallback = null
    }

    private fun startLoggedIn(seed: Account.() -> Unit = {}) {
        backend.state.vehicle("AB12345", "DK", "Volkswagen", "Golf", "Personbil", 1790, "12")
        backend.state.vehicle("CD23456", "DK", "Toyota", "Proace", "Stor personbil", 3500, "31")
        val account = backend.state.account("12345678", "a@example.com", "secret1") {
            name = "Ann Hansen"
            gardaBex(number) { reference = "Family car"; carRegistrationNumber = "AB12345"; card("4571000000000001", 12, 40) }
            seed()
        }
        app
        authManager.setFirstLaunch(false)
        authManager.loginWithToken(backend.state.issueToken(account))
        sync()
        launch()
        runUntilScreen(MainActivity::class.java)
    }

    private fun sync() = module.dataManager.syncAll().test().also { s -> runUntil { s.isTerminated } }

    /** Opens the unit's details and taps its commuter tile. */
    private fun fromTheCommuterTile() {
        launchDetail(current, number)
        runUntilScreen(GardaBexDetailActivity::class.java)
        runUntil { "No. $number" in visibleTexts() }
        click(R.id.gardabex_commuter_tile)
        followToMain()
    }

    /**
     * Follows the Intent the program started to MainActivity as Android does for its singleTask
     * launch mode: the activities above the running MainActivity finish, and it gets the Intent
     * (onNewIntent) and comes back to the front.
     */
    private fun followToMain() {
        val intent = nextStartedIntent()!!
        val main = screens.indexOfLast { it.get() is MainActivity }
        if (app.packageManager.getActivityInfo(intent.component!!, 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK || main < 0) {
            launch(intent)
            return
        }
        while (screens.lastIndex > main) screens.removeAt(screens.lastIndex).run { get().finish(); pause().stop().destroy() }
        screens[main].newIntent(intent).restart().resume()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun nodes(): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return composeRoots.filter { it.view.isAttachedToWindow && it.view.isShown }.flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    /** The texts of the visible composables. */
    private fun composeTexts() = nodes().flatMap { it.texts() }

    private fun until(done: () -> Boolean) = runUntil { Snapshot.sendApplyNotifications(); done() }

    private fun shows(text: String) = until { composeTexts().any { text in it } }

    private fun SemanticsNode.click() { config[SemanticsActions.OnClick].action!!.invoke(); idle() }

    /** Taps the composable showing [text] (a button rather than a header of the same text). */
    private fun tap(text: String) {
        val hits = nodes().filter { n -> n.texts().any { it == text } && SemanticsActions.OnClick in n.config }
        val node = hits.firstOrNull { it.config.getOrNull(SemanticsProperties.Role) == Role.Button } ?: hits.lastOrNull()
            ?: error("No \"$text\" to tap: ${composeTexts()}")
        node.click()
    }

    /** Ticks the checkbox or flips the switch on screen. */
    private fun toggle() = nodes().first { SemanticsProperties.ToggleableState in it.config }.click()

    /** The period step's − and + buttons (icons without a description), + last. */
    private fun lengthButtons() = nodes().filter { n ->
        SemanticsActions.OnClick in n.config && n.texts().isEmpty() && SemanticsProperties.ContentDescription !in n.config &&
            n.config.getOrNull(SemanticsProperties.Role) == Role.Button
    }

    private val destination get() = (current as MainActivity).navController.currentDestination!!.id

    private fun arrive(id: Int) = check(until { destination == id }) { "Still at ${current.resources.getResourceEntryName(destination)}: ${composeTexts()}" }

    private val bizz get() = backend.state.accounts.flatMap { it.bizzes }.first { it.number == number }

    /** From the unit's commuter tile through intro, vehicle and renewal (off: a fixed period) to the period step. */
    private fun toThePeriodStep(autoRenew: Boolean) {
        fromTheCommuterTile()
        tap("Get started")
        arrive(R.id.commuterVehicleFragment)
        check(shows("Volkswagen Golf"))
        tap("Next")
        check(shows("DKK 330.00 per 30 days"))
        if (!autoRenew) toggle()
        tap("Next")
        arrive(R.id.commuterPeriodFragment)
    }

    private fun confirmCheckout() {
        check(shows("I accept the terms for commuters"))
        nodes().last { SemanticsProperties.ToggleableState in it.config }.click() // the terms, below an auto-renew switch
        tap("Next")
        arrive(R.id.commuterSuccessFragment)
    }

    @Test
    fun pickWhichUnitToUseForCommuter() {
        startLoggedIn { gardaBex("3086010000000019") { reference = "Van"; carRegistrationNumber = "CD23456"; card("4571000000000019", 12, 40) } }
        current.startActivity(MainActivity.createDirectionIntent(current, GlobalNavDirections.globalStartCommuterBizzSelectorScreen().toNavigationDestination(), false))
        followToMain()
        arrive(R.id.commuterBizzSelectorFragment)
        check(shows("Family car"))
        tap("Family car")
        tap("Next")
        arrive(R.id.commuterVehicleFragment)
        assertTrue(shows("Volkswagen Golf"))
    }

    @Test
    fun signUpFromTheUnitThroughCheckout() {
        startLoggedIn()
        toThePeriodStep(autoRenew = true)
        check(shows("Choose start date"))
        check(until { tap("Next"); destination == R.id.commuterCheckoutFragment }) // Next waits for the price
        assertTrue(shows("Price: DKK 330.00"))
        assertTrue(shows("Volkswagen Golf"))
        confirmCheckout()
        assertTrue("POST brobizzes/$number/special-agreements/commuter" in backend.requestLog)
        val today = backend.state.today()
        assertTrue(bizz.commuter!!.autoRenew)
        assertEquals(listOf(today to today.plusDays(29)), bizz.commuter!!.periods.map { it.from to it.to })
    }

    /** On an agreement whose period started ten days ago: add a future period, delete it, switch auto-renew on. */
    @Test
    fun addAndDeleteAFuturePeriodThenSwitchAutoRenew() {
        val today = backend.state.today()
        startLoggedIn { bizzes.first().commuter(false) { period(today.minusDays(10), 30) } }
        fromTheCommuterTile()
        arrive(R.id.commuterAdminActiveFragment)
        tap("Add period")
        arrive(R.id.commuterCreateFuturePeriodFragment)
        check(shows("Price DKK 330.00")) // from the day after the active period
        tap("Save")
        arrive(R.id.commuterAdminActiveFragment)
        tap("Save")
        check(until { bizz.commuter!!.periods.size == 2 }) // the log takes the request before the stand-in applies it
        assertEquals(today.plusDays(20), bizz.commuter!!.periods.last().from)

        fromTheCommuterTile()
        arrive(R.id.commuterAdminActiveFragment)
        tap("Delete period")
        check(shows("Do you want to delete the planned period?"))
        tap("Delete period") // the dialog's confirmation
        check(until { bizz.commuter!!.periods.size == 1 }) { "${composeTexts()} ${backend.requestLog}" }
        check(until { "Add period" in composeTexts() })
        toggle()
        tap("Save")
        check(until { bizz.commuter!!.autoRenew })
    }

    /** The editor starts at the future period and allows no earlier start; an edit is sent as a delete and a create. */
    @Test
    fun editTheFuturePeriod() {
        val today = backend.state.today()
        startLoggedIn { bizzes.first().commuter(false) { period(today.minusDays(10), 30); period(today.plusDays(20), 30) } }
        fromTheCommuterTile()
        arrive(R.id.commuterAdminActiveFragment)
        tap("Edit")
        arrive(R.id.commuterCreateFuturePeriodFragment)
        check(shows("Price DKK 330.00"))
        // The start date's picker refuses a start before the day after the active period.
        nodes().first { SemanticsActions.OnClick in it.config && it.texts().isNotEmpty() }.click()
        val editor = (current as MainActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
        val picker = editor.childFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        val validator = picker.requireArguments().let { a -> a.keySet().firstNotNullOf { a.get(it) as? CalendarConstraints } }.dateValidator
        val millis = { day: LocalDate -> day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }
        assertEquals(listOf(false, true), listOf(validator.isValid(millis(today.plusDays(19))), validator.isValid(millis(today.plusDays(20)))))
        picker.dismiss()
        lengthButtons().last().click()
        check(shows("Price DKK 341.00")) { "${composeTexts()} ${backend.requestLog}" }
        tap("Save")
        arrive(R.id.commuterAdminActiveFragment)
        tap("Save")
        check(until { bizz.commuter!!.periods.last().let { it.from == today.plusDays(20) && it.to == today.plusDays(50) } })
        val commuter = "brobizzes/$number/special-agreements/commuter"
        val log = backend.requestLog.toList()
        assertTrue(log.toString(), log.indexOfFirst { it.startsWith("DELETE $commuter/periods/") } in 0 until log.indexOf("POST $commuter/periods"))
    }

    @Test
    fun renewAnInactiveAgreementForAFixedPeriod() {
        startLoggedIn { bizzes.first().commuter(true) }
        fromTheCommuterTile()
        arrive(R.id.commuterAdminInactiveFragment)
        check(shows("DKK 330.00"))
        tap("Choose a period")
        arrive(R.id.commuterAdminManualFragment)
        check(shows("Price DKK 330.00"))
        tap("Next")
        arrive(R.id.commuterAdminCheckoutFragment)
        confirmCheckout()
        assertFalse(bizz.commuter!!.autoRenew)
        assertEquals(1, bizz.commuter!!.periods.size)
        val commuter = "brobizzes/$number/special-agreements/commuter"
        assertTrue(backend.requestLog.containsAll(listOf("PATCH $commuter/auto-renew", "POST $commuter/periods")))
    }

    @Test
    fun chooseAutoRenewalForAnInactiveAgreement() {
        startLoggedIn { bizzes.first().commuter(true) }
        fromTheCommuterTile()
        arrive(R.id.commuterAdminInactiveFragment)
        tap("Choose auto-renewal")
        arrive(R.id.commuterAdminCheckoutFragment)
        check(shows("Confirm auto-renewal"))
        confirmCheckout()
        assertTrue(bizz.commuter!!.autoRenew)
        assertEquals(1, bizz.commuter!!.periods.size)
    }

    @Test
    fun successScreenThenHome() {
        startLoggedIn()
        launchDetail(current, number)
        runUntilScreen(GardaBexDetailActivity::class.java)
        val success = GlobalNavDirections.startCommuterSuccessScreen(number, "Sun 20. Dec", "Mon 18. Jan", 30, false)
        current.startActivity(MainActivity.createDirectionIntent(current, success.toNavigationDestination(), false))
        followToMain()
        assertTrue(shows("with GardaBex Family car commutes from Sun 20. Dec to Mon 18. Jan."))
        tap("Close")
        arrive(R.id.home_screen)
        assertEquals(listOf(MainActivity::class.java), screens.map { it.get().javaClass })
    }

    /** The period step: the price follows the length (price-info). */
    @Test
    fun periodPriceFollowsTheLength() {
        startLoggedIn()
        toThePeriodStep(autoRenew = false)
        check(shows("Price DKK 330.00"))
        lengthButtons().last().click()
        assertTrue("after +1 day: ${composeTexts()}", shows("Price DKK 341.00"))
    }
}
