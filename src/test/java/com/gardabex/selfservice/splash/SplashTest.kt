/*
 * Runs the start of the app on the AppTest harness. Each test first sets the fake backend's state
 * or next failure, the SafetyNet verdict flags, the network, a stored token or the first-launch
 * flag, then launches and runs until the expected screen is shown or started. A saved token is
 * followed by restartProcess, so the next launch begins from that stored session. Besides the
 * screen reached, the tests check the backend's request log, preferences, the session token and
 * the CombinedModule registration.
 */
package com.gardabex.selfservice.splash

import android.net.Uri
import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.intro.IntroActivity
import com.gardabex.selfservice.intro.WelcomeActivity
import com.gardabex.selfservice.login.blocked.BlockedActivity
import com.gardabex.selfservice.login.confirm.ConfirmInformationActivity
import com.gardabex.selfservice.main.MainActivity
import com.gardabex.selfservice.signup.EmailVerificationFullscreenActivity
import com.google.android.gms.safetynet.SafetyNet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The start: routing from the splash screen, the device check and the stored session. */
class SplashTest : AppTest() {
    @Test
    fun firstLaunchShowsTheIntroThenWelcome() {
        launch()
        runUntilScreen(IntroActivity::class.java)
        assertEquals(listOf("Welcome to GardaBex", "Manage your GardaBex units and pay-by-plate registrations in one place.", "Next"), visibleTexts())
        // Each Next is given a second to settle; after three of them the page with "Keep track"
        // and the "Get started" button is showing.
        repeat(3) { clickText("Next"); runFor(java.time.Duration.ofSeconds(1)) }
        assertTrue("Keep track" in visibleTexts())
        clickText("Get started")
        runUntilScreen(WelcomeActivity::class.java)
        assertFalse(authManager.isFirstLaunch())
        assertTrue(appModule.preferences.getBoolean("intro_flow_key", false))
        // With no stored token, the only request of a first launch is the app status.
        assertEquals(listOf("GET app-status"), backend.requestLog)
    }

    @Test
    fun laterLaunchesGoToWelcomeWithoutTheDeviceCheck() {
        app.also { authManager.setFirstLaunch(false) }
        // On a first launch this verdict shows the security warning (see
        // failingSafetyVerdictShowsTheSecurityWarning), so reaching Welcome shows the device check
        // is skipped once the first-launch flag is false.
        SafetyNet.deviceBasicIntegrity = false
        launch()
        runUntilScreen(WelcomeActivity::class.java)
    }

    @Test
    fun appStatusUpdateRequiredShowsTheBlockedScreen() {
        backend.seed { appStatus = "UPGRADE_REQUIRED"; appStatusTitle = "Time for a new version" }
        launch()
        val blocked = runUntilScreen(BlockedActivity::class.java)
        // The server's UPGRADE_REQUIRED arrives on the blocked screen as UPDATE_REQUIRED.
        assertEquals("UPDATE_REQUIRED", blocked.intent.getStringExtra("BLOCKED_STATE"))
        // Compared as a set, so order is not checked: the title is the server's, while the message
        // and button text come from the app's resources.
        assertEquals(setOf("Time for a new version", app.getString(R.string.kill_switch_update_required_message_android),
            app.getString(R.string.kill_switch_update_required_button_text_android)), visibleTexts().toSet())
    }

    @Test
    fun appStatusUnavailableAndServerFailuresShowTheirBlockedStates() {
        backend.seed { appStatus = "UNAVAILABLE"; appStatusMessage = "Back at noon"; appStatusReadMoreUrl = "https://www.gardabex.example/status" }
        launch()
        runUntilScreen(BlockedActivity::class.java)
        assertEquals("UNAVAILABLE", current.intent.getStringExtra("BLOCKED_STATE"))
        assertTrue("Back at noon" in visibleTexts())

        backend.seed { appStatus = "OK" }
        // The status is OK again, but the next app-status call fails with 500, and a failed status
        // check blocks as OUT_OF_ORDER instead of letting the start go on.
        backend.failNext("app-status", status = 500)
        launch()
        runUntilScreen(BlockedActivity::class.java)
        assertEquals("OUT_OF_ORDER", current.intent.getStringExtra("BLOCKED_STATE"))
    }

    @Test
    fun failingSafetyVerdictShowsTheSecurityWarning() {
        // Without setFirstLaunch(false) this is a first launch, so the device check runs.
        SafetyNet.deviceBasicIntegrity = false
        launch()
        runUntilScreen(BlockedActivity::class.java)
        assertEquals("SECURITY_WARNING", current.intent.getStringExtra("BLOCKED_STATE"))
        assertTrue(app.getString(R.string.blocked_main_text_security_issue) in visibleTexts())
    }

    @Test
    fun onlyTheBasicIntegrityVerdictBlocks() {
        // A failing CTS profile match alone lets the first launch go on to the intro.
        SafetyNet.deviceCtsProfileMatch = false
        launch()
        runUntilScreen(IntroActivity::class.java)
    }

    @Test
    fun offlineShowsTheNetworkErrorAndRetries() {
        app.also { setOnline(false) }
        launch()
        runUntil { app.getString(R.string.splash_network_error_text) in visibleTexts() }
        // Offline, the splash sends no request at all, not even the app status.
        assertTrue(backend.requestLog.isEmpty())
        setOnline(true)
        (current as SplashActivity).binding.mButton.performClick()
        runUntilScreen(IntroActivity::class.java)
    }

    @Test
    fun pendingEmailLinksOpenTheEmailVerification() {
        app.also { authManager.setFirstLaunch(false) }
        // A link stored before launch takes the start to email verification with its token query
        // value as token_id, and it is taken from the repository, so none is left afterwards.
        appModule.repository.setPendingUri(Uri.parse("https://www.gardabex.example/signup?token=t-1"))
        launch()
        val intent = runUntilStarted(EmailVerificationFullscreenActivity::class.java)
        assertEquals("t-1", intent.getStringExtra("token_id"))
        assertNull(appModule.repository.takePendingUri())
    }

    @Test
    fun storedTokenIsRefreshedThenMainOpens() {
        val token = backend.state.run { issueToken(account("12345678", "a@example.com", "secret1")) }
        app.also { authManager.saveToken(token) }
        restartProcess()
        // With a token stored, the restarted process has CombinedModule registered before any
        // launch.
        assertTrue(ModuleRegistry.isRegistered(CombinedModule::class))
        authManager.setFirstLaunch(false)
        launch()
        runUntilStarted(MainActivity::class.java)
        // the refresh is the full data sync, whose requests run side by side
        assertEquals(listOf("GET app-status", "POST token-refresh"), backend.requestLog.take(2))
        assertTrue(backend.requestLog.containsAll(listOf("GET profile", "GET brobizzes", "GET anprs", "GET transactions")))
        // The refresh replaces the stored token with a new one that the backend maps to the same
        // account number.
        assertNotEquals(token, authManager.sessionToken)
        assertEquals("12345678", backend.state.tokens[authManager.sessionToken])
    }

    @Test
    fun profileNeedingAnUpdateOpensConfirmInformation() {
        // An account flagged updateRequired starts ConfirmInformationActivity rather than
        // MainActivity.
        val token = backend.state.run { issueToken(account("12345678", "a@example.com", "secret1") { updateRequired = true }) }
        app.also { authManager.saveToken(token) }
        restartProcess()
        authManager.setFirstLaunch(false)
        launch()
        runUntilStarted(ConfirmInformationActivity::class.java)
    }

    @Test
    fun storedTokenRefusedWith401IsClearedAndWelcomeOpens() {
        app.also { authManager.saveToken("no-longer-valid") }
        restartProcess()
        authManager.setFirstLaunch(false)
        launch()
        runUntilScreen(WelcomeActivity::class.java)
        // The refusal clears the in-memory session token, the stored API token and the
        // CombinedModule registration, and the start falls back to Welcome.
        assertNull(authManager.sessionToken)
        assertNull(appModule.preferenceManager.apiToken)
        assertFalse(ModuleRegistry.isRegistered(CombinedModule::class))
    }
}
