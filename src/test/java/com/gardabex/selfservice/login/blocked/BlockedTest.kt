/*
 * Starts the program with the backend or device in a blocking state: update required, unavailable,
 * a failing status call, and a failed device integrity check. Each test checks where the
 * BlockedActivity opened by the splash leads. blockedScreen waits for that screen and keeps it in
 * launchedFrom, which binding reads, so it must run before binding is used. assertOpens takes the
 * next started intent and checks that it is a VIEW of the expected URL.
 */
package com.gardabex.selfservice.login.blocked

import android.content.Intent
import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.BlockedLoginBinding
import com.gardabex.selfservice.intro.IntroActivity
import com.gardabex.selfservice.splash.SplashActivity
import com.google.android.gms.safetynet.SafetyNet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The blocked screens as the splash opens them, and where their buttons lead. */
class BlockedTest : AppTest() {
    private fun blockedScreen(): BlockedActivity = runUntilScreen(BlockedActivity::class.java).also { launchedFrom = it }
    private lateinit var launchedFrom: BlockedActivity
    /**
     * The cast assumes every blocked variant tested here inflates BlockedLoginBinding.
     */
    private val binding get() = launchedFrom.binding as BlockedLoginBinding

    private fun assertOpens(url: String) {
        val intent = nextStartedIntent()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(url, intent.dataString)
    }

    @Test
    fun updateRequiredOpensThePlayStore() {
        // With this minimum version the splash opens the update-required variant.
        backend.seed { minimumAppVersion = "4.0.0" }
        launch()
        blockedScreen()
        clickText(app.getString(R.string.kill_switch_update_required_button_text_android))
        assertOpens(app.getString(R.string.play_store_gardabex_url))
    }

    @Test
    fun unavailableShowsReadMoreOnlyWithALink() {
        backend.seed { appStatus = "UNAVAILABLE"; appStatusReadMoreUrl = "https://www.gardabex.example/status" }
        launch()
        blockedScreen()
        clickText(app.getString(R.string.kill_switch_unavailable_button_text))
        assertOpens("https://www.gardabex.example/status")

        // The second launch has no link, and blockedScreen runs again so binding reads the new
        // screen rather than the first.
        backend.seed { appStatusReadMoreUrl = null }
        launch()
        blockedScreen()
        assertFalse(binding.retryButton.isShown)
    }

    @Test
    fun outOfOrderTriesAgainFromTheSplash() {
        // A single 503 from app-status gives the bad-response variant; the retry restarts the
        // splash, whose next status call succeeds and leads on to the intro.
        backend.failNext("app-status", status = 503)
        launch()
        blockedScreen()
        clickText(app.getString(R.string.kill_switch_bad_response_button_text))
        // Peeked rather than taken, so the splash intent is still queued when runUntilScreen waits
        // for the next screen.
        assertEquals(SplashActivity::class.java.name, shadowStarted().component!!.className)
        runUntilScreen(IntroActivity::class.java)
    }

    @Test
    fun securityWarningLinksToTheWebsiteAndCloses() {
        // Makes the device integrity check fail before launch, which opens the security warning.
        SafetyNet.deviceBasicIntegrity = false
        launch()
        blockedScreen()
        clickText(app.getString(R.string.blocked_ok_button))
        assertOpens(app.getString(R.string.blocked_link_to_web))
        binding.titleText.performClick()
        assertOpens(app.getString(R.string.blocked_link_to_web_account))
        binding.iconView.performClick()
        // The icon closes the screen instead of opening a link.
        assertTrue(launchedFrom.isFinishing)
    }

    /** The next started Intent, left in place for follow(). */
    private fun shadowStarted(): Intent = org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity()
}
