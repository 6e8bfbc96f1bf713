/*
 * Runs login journeys from a cold start. Each test seeds one account, and loginScreen walks
 * splash, welcome and the e-mail login, optionally going on to the id login. Helpers fill fields
 * by their hint and tap the Log in button found by its text. Router messages are gathered into
 * messages as they are emitted, so tests can wait on them. Outcomes are read from started intents,
 * the backend's request log and state, and assertNoSession, which requires no started screen, no
 * CombinedModule registered and no session token.
 */
package com.gardabex.selfservice.login

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.intro.WelcomeActivity
import com.gardabex.selfservice.login.alternative.AlternativeLoginActivity
import com.gardabex.selfservice.login.blocked.BlockedActivity
import com.gardabex.selfservice.login.confirm.ConfirmInformationActivity
import com.gardabex.selfservice.login.forgotten.password.ForgottenPasswordActivity
import com.gardabex.selfservice.login.forgotten.password.ResetPasswordLinkSentActivity
import com.gardabex.selfservice.main.MainActivity
import com.gardabex.selfservice.profile.nav_edit.EditProfileHostActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.time.Duration

/** Logging in with an e-mail or an id, the forgotten password and confirming the profile, from the welcome screen. */
class LoginTest : AppTest() {
    /**
     * Read from backend state on every access, so tests can change the seeded account (appDenied,
     * updateRequired, contact details) between steps.
     */
    private val account get() = backend.state.account("12345678")!!
    /**
     * Filled only by the subscription made in loginScreen.
     */
    private val messages = mutableListOf<String>()

    @Before
    fun seed() { backend.seed { account("12345678", "anna@example.com", "secret1") { name = "Anna Berg"; gardaBex("3086010000000001") } } }

    /** The program starts (splash → welcome), "Log in" opens the e-mail login and, [withId], its link the id login. */
    private fun loginScreen(withId: Boolean = false) {
        app.also { authManager.setFirstLaunch(false) }
        // Subscribed before launch so no message emitted during the run is missed.
        appModule.router.messages.subscribe { messages += it.message }
        launch()
        runUntilScreen(WelcomeActivity::class.java)
        click(R.id.login_button)
        runUntilScreen(LoginActivity::class.java)
        if (withId) openByText(R.string.login_with_id, AlternativeLoginActivity::class.java)
    }

    /**
     * Clicks the text, then waits for the given screen and returns it.
     */
    private fun <T : android.app.Activity> openByText(text: Int, screen: Class<T>): T = clickText(app.getString(text)).let { runUntilScreen(screen) }

    /** Types [text] into the field whose hint is [hint]. */
    private fun type(hint: Int, text: String) =
        tree(current.window.decorView).filterIsInstance<TextInputLayout>().single { it.hint == app.getString(hint) }.editText!!.setText(text).also { runFor(Duration.ZERO) }

    /**
     * Looked up again on each call because the current screen changes between the e-mail and id
     * logins.
     */
    private fun logInButton() = tree(current.window.decorView).filterIsInstance<Button>().single { it.text == app.getString(R.string.button_login) }

    private fun tree(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { tree(v.getChildAt(it)) } else emptyList()

    /** Fills in the form and taps "Log in", which must be on. */
    private fun logIn(user: String, password: String, idHint: Int = R.string.login_email_hint) {
        type(idHint, user)
        type(R.string.edit_password_title, password)
        // Fails with a clear message rather than clicking a disabled button, which would do
        // nothing.
        check(logInButton().isEnabled) { "Log in is off" }
        logInButton().performClick()
    }

    /** Nothing was opened and no session is left. */
    private fun assertNoSession() = assertTrue(nextStartedIntent() == null && !ModuleRegistry.isRegistered(CombinedModule::class) && authManager.sessionToken == null)

    @Test
    fun logInWithEmailOpensMainAfterTheFullSync() {
        loginScreen()
        logIn("anna@example.com", "secret1")
        runUntilStarted(MainActivity::class.java)
        // The login must be the second request in the log.
        assertEquals("POST login", backend.requestLog[1])
        // MainActivity opening is checked together with the sync calls it waits for.
        assertTrue(backend.requestLog.containsAll(listOf("GET profile", "GET brobizzes", "GET anprs", "GET transactions", "GET country-codes")))
        assertEquals("12345678", backend.state.tokens[authManager.sessionToken])
    }

    @Test
    fun doneOnThePasswordKeyboardLogsIn() {
        loginScreen()
        type(R.string.login_email_hint, "anna@example.com")
        type(R.string.edit_password_title, "secret1")
        (current as LoginActivity).binding.mPasswordInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        runUntilStarted(MainActivity::class.java)
    }

    @Test
    fun anEmptyEmailIsPointedOutAWrongPasswordShowsTheServersMessageAndAppDeniedOpensBlocked() {
        loginScreen()
        val screen = (current as LoginActivity).binding
        // Focusing the username field and then moving to the password is what flags the empty
        // e-mail.
        screen.mUsernameInput.requestFocus()
        screen.mPasswordInput.requestFocus()
        type(R.string.edit_password_title, "nope")
        assertEquals(app.getString(R.string.entered_empty_email), screen.mUsernameLayout.error)
        assertFalse(logInButton().isEnabled)
        logIn("anna@example.com", "nope")
        // runUntil returns whether its condition was met, so check fails the test on a timeout.
        check(runUntil { messages.isNotEmpty() })
        assertEquals(listOf("Wrong e-mail or password"), messages)
        check(runUntil { "Wrong e-mail or password" in visibleTexts() }) // on the Login screen itself
        assertNoSession()
        // The password is now right, but the account is app-denied, so the login opens
        // BlockedActivity with state BLOCKED and leaves no session.
        account.appDenied = true
        logIn("anna@example.com", "secret1")
        assertEquals("BLOCKED", runUntilStarted(BlockedActivity::class.java).getStringExtra("BLOCKED_STATE"))
        assertNoSession()
    }

    @Test
    fun logInWithACustomerNumberOpensMain() {
        loginScreen(withId = true)
        logIn("12345678", "secret1", R.string.login_id_hint)
        runUntilStarted(MainActivity::class.java)
        assertEquals("12345678", backend.state.tokens[authManager.sessionToken])
    }

    @Test
    fun theIdHasEightOrSixteenCharactersAFailedSyncEndsTheSessionAndTheInfoOpensPlayStore() {
        // Armed before the start so the first GET anprs, made after login, fails; the session must
        // then be dropped.
        backend.failNext("anprs")
        loginScreen(withId = true)
        click(R.id.login_info_text)
        // The info text starts a view of the store URL resource.
        assertEquals(app.getString(R.string.play_store_oresundsbron_url), nextStartedIntent()!!.dataString)
        type(R.string.edit_password_title, "secret1")
        // Twelve characters is neither 8 nor 16, so Log in stays off even with a password typed.
        type(R.string.login_id_hint, "123456789012")
        assertFalse(logInButton().isEnabled)
        // A sixteen-character id enables Log in; the login succeeds, then the failed sync leaves
        // the user on the id login.
        logIn("3086010000000001", "secret1", R.string.login_id_hint)
        check(runUntil { messages.isNotEmpty() })
        runFor(Duration.ofSeconds(1))
        assertTrue("GET anprs" in backend.requestLog)
        assertTrue(current is AlternativeLoginActivity)
        assertNoSession()
    }

    @Test
    fun forgottenPasswordSendsALinkToTheEmailTyped() {
        loginScreen()
        type(R.string.login_email_hint, "anna@example.com")
        // The e-mail typed on the login screen carries over into the forgotten-password form.
        val form = openByText(R.string.login_forgot_password, ForgottenPasswordActivity::class.java)
        assertEquals("anna@example.com", form.binding.emailInput.text.toString())
        openByText(R.string.forgot_password_send_button, ResetPasswordLinkSentActivity::class.java)
        assertEquals("POST password/forgot", backend.requestLog.last())
        assertTrue(app.getString(R.string.forgot_password_email_sent_body, "anna@example.com") in visibleTexts())
        // The backend's outbox must hold exactly one mail to that address, and it must be a
        // password reset.
        assertEquals("password-reset", backend.state.outbox.single { it.to == "anna@example.com" }.kind)
    }

    @Test
    fun anEmptyFieldIsPointedOutAPhoneGetsAnSmsAndNoContactDetailsShowCallSupportWhichDials() {
        // With no e-mail but a phone, the link goes by SMS, and the number is shown as +45
        // 11223344.
        account.apply { email = null; cellPhone = "11223344" }
        loginScreen(withId = true)
        val form = openByText(R.string.login_forgot_password, ForgottenPasswordActivity::class.java)
        clickText(app.getString(R.string.forgot_password_send_button))
        // Sending with the field empty only shows the empty-field error, and the form stays open.
        assertEquals(app.getString(R.string.entered_empty_email), form.binding.emailLayout.error)
        type(R.string.login_email_hint, "12345678")
        openByText(R.string.forgot_password_send_button, ResetPasswordLinkSentActivity::class.java)
        assertTrue(app.getString(R.string.forgot_password_sms_sent_body, "+45 11223344") in visibleTexts())
        clickText(app.getString(R.string.forgot_password_sent_done_button))
        assertTrue(current.isFinishing)
        // Back on the id login, as Android would resume it.
        screens.removeAt(screens.lastIndex).pause().stop().destroy()
        screens.last().restart().resume()
        // With neither e-mail nor phone left, the confirmation asks the user to call support
        // instead.
        account.cellPhone = null
        openByText(R.string.login_forgot_password, ForgottenPasswordActivity::class.java)
        type(R.string.login_email_hint, "12345678")
        openByText(R.string.forgot_password_send_button, ResetPasswordLinkSentActivity::class.java)
        assertTrue(app.getString(R.string.forgot_password_call_us_body) in visibleTexts())
        clickText(app.getString(R.string.forgot_password_call_us_button))
        // The button starts ACTION_DIAL with the support number, which opens the dialer rather
        // than placing the call.
        assertEquals(Intent.ACTION_DIAL to "tel:" + app.getString(R.string.support_phone_number), nextStartedIntent()!!.let { it.action to it.dataString })
    }

    /** Logs in with a profile the server flags for an update, which opens the confirm screen showing it. */
    private fun confirmScreen() {
        // Set before login so the login result sends the user to the confirm screen.
        account.updateRequired = true
        loginScreen()
        logIn("anna@example.com", "secret1")
        runUntilScreen(ConfirmInformationActivity::class.java)
        check(runUntil { "Anna Berg" in visibleTexts() })
    }

    @Test
    fun aProfileFlaggedForUpdateIsConfirmedThenMainOpens() {
        confirmScreen()
        click(R.id.confirm_button)
        runUntilStarted(MainActivity::class.java)
        // A profile GET must follow the PATCH; if PATCH profile was never logged, indexOf gives -1
        // and subList throws, failing the test.
        assertTrue("GET profile" in backend.requestLog.run { subList(indexOf("PATCH profile"), size) })
        assertFalse(account.updateRequired)
    }

    @Test
    fun updatingTheFlaggedProfileOpensEditProfileOverMain() {
        confirmScreen()
        click(R.id.update_button)
        // Robolectric records startActivities top first: edit profile, then main under it.
        val started = List(2) { nextStartedIntent()!! }
        assertEquals(listOf(EditProfileHostActivity::class.java.name, MainActivity::class.java.name), started.map { it.component!!.className })
        // Main is started with CLEAR_TASK, so the login screens under it are removed.
        assertTrue(started[1].flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // Choosing update sends no PATCH; the profile stays flagged.
        assertFalse("PATCH profile" in backend.requestLog)
    }
}
