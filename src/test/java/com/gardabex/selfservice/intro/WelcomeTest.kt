/*
 * Covers the welcome screen's two ways forward. Log in starts the login screen. Create profile
 * posts an account to the backend, leaving a pending account, then starts sign-up; if that POST
 * fails, the screen stays on welcome and nothing is started.
 */
package com.gardabex.selfservice.intro

import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.R
import com.gardabex.selfservice.login.LoginActivity
import com.gardabex.selfservice.signup.SignUpInitialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The welcome screen: log in, or create a profile (a pending sign-up order on the backend). */
class WelcomeTest : AppTest() {
    private fun welcome() {
        // Cleared before launch so the start is expected to land on WelcomeActivity.
        app.also { authManager.setFirstLaunch(false) }
        launch()
        runUntilScreen(WelcomeActivity::class.java)
    }

    @Test
    fun logInOpensTheLoginScreen() {
        welcome()
        click(R.id.login_button)
        assertEquals(LoginActivity::class.java.name, nextStartedIntent()!!.component!!.className)
    }

    @Test
    fun createProfileOrdersAPendingProfileThenOpensSignUp() {
        welcome()
        clickText(app.getString(R.string.create_profile_button))
        runUntilStarted(SignUpInitialActivity::class.java)
        assertEquals("POST account", backend.requestLog.last())
        assertTrue(backend.state.pendingAccounts.isNotEmpty())
    }

    @Test
    fun createProfileFailureStaysOnWelcome() {
        welcome()
        // Only the next POST to account fails, and afterwards the create profile button must still
        // be visible.
        backend.failNext("account", method = "POST")
        clickText(app.getString(R.string.create_profile_button))
        runFor(java.time.Duration.ofSeconds(2))
        assertTrue(current is WelcomeActivity)
        assertEquals(null, nextStartedIntent())
        assertTrue(app.getString(R.string.create_profile_button) in visibleTexts())
    }
}
