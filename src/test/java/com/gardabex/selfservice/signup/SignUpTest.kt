/*
 * Walks the sign-up flow from the welcome screen and from e-mail links against the test backend,
 * checking the pending account and request log it leaves behind. Fields are filled one tile at a
 * time through ProfileEditorActivity by edit, which types into the editor's text fields in view
 * order and saves. closeEditor then takes the editor off the screens stack and resumes the screen
 * below. pendingSignUp seeds pending account SO-1 with token t-1, so finish-screen tests can start
 * straight from openLink.
 */
package com.gardabex.selfservice.signup

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.R
import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderActivity
import com.gardabex.selfservice.devices.gardabex.order.BizzOrderHostActivity
import com.gardabex.selfservice.devices.payplate.PayPlateInitiateOrderActivity
import com.gardabex.selfservice.devices.payplate.PayPlateOrderActivity
import com.gardabex.selfservice.intro.DeepLinkActivity
import com.gardabex.selfservice.intro.WelcomeActivity
import com.gardabex.selfservice.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import standin.backend.EvToken
import standin.backend.PendingAccount
import java.time.Duration
import java.time.Instant

/** Sign-up: start, edit a field, verify the e-mail link, finish, choose the first device. */
class SignUpTest : AppTest() {
    // Robolectric's stand-in spinner reports a selection even with no items; the real one reports it after layout.
    @Before fun realSpinner() { System.setProperty("robolectric.useRealSpinnerSelection", "true") }
    /**
     * Clears the property so later tests get the default spinner behaviour again.
     */
    @After fun fakeSpinner() { System.clearProperty("robolectric.useRealSpinnerSelection") }

    /**
     * Depth-first walk of the current window's view tree that collects views of type in layout
     * order. A matching view is not searched further, so matches nested inside it are skipped.
     */
    private fun <T : View> views(type: Class<T>, v: View = current.window.decorView): List<T> = when {
        type.isInstance(v) -> listOf(type.cast(v)!!)
        v is ViewGroup -> (0 until v.childCount).flatMap { views(type, v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * single() fails if the backend holds no pending account or more than one, so each test drives
     * exactly one sign-up.
     */
    private val order get() = backend.state.pendingAccounts.values.single()

    private fun startSignUp() {
        // First launch is switched off, so launch leads to WelcomeActivity, where the
        // create-profile button starts the sign-up.
        app.also { authManager.setFirstLaunch(false) }
        launch()
        runUntilScreen(WelcomeActivity::class.java)
        clickText(app.getString(R.string.create_profile_button))
        runUntilScreen(SignUpInitialActivity::class.java)
    }

    /** Opens the editor of [tile], types [texts] into its fields in order and saves; false if the editor stays open. */
    private fun edit(tile: Int, vararg texts: String): Boolean {
        click(tile)
        runUntilScreen(ProfileEditorActivity::class.java)
        // The 300 ms pauses give the editor time to set up its fields before typing and to take in
        // the text before Save.
        runFor(Duration.ofMillis(300))
        // zip stops at the shorter list, so fields beyond texts keep their content, while an empty
        // string still clears its field.
        views(EditText::class.java).zip(texts).forEach { (field, text) -> field.setText(text) }
        runFor(Duration.ofMillis(300))
        // single() fails unless the editor shows exactly one button.
        views(Button::class.java).single().performClick()
        // An editor that finishes within five seconds counts as saved and is closed. One that
        // stays open returns false and is left on top, so the caller must close it.
        return runUntil(Duration.ofSeconds(5)) { current.isFinishing }.also { if (it) closeEditor() }
    }

    private fun closeEditor() {
        // The editor is removed from screens and destroyed, and the screen below is restarted and
        // resumed, as returning to it would do.
        screens.removeAt(screens.lastIndex).pause().stop().destroy()
        screens.last().restart().resume()
        runFor(Duration.ofMillis(300))
    }

    /** A sign-up as its start leaves it (name and e-mail), with its verification token t-1. */
    private fun pendingSignUp(expires: Instant = Instant.now().plus(Duration.ofDays(2))): String {
        // Only name and email are set, as after the first step; the id SO-1 ties the pending
        // account to token t-1.
        backend.state.pendingAccounts["SO-1"] = PendingAccount("SO-1").apply { fields["name"] = "Anna Jensen"; fields["email"] = "anna@example.com" }
        // expires is the last argument, so passing a past instant yields an expired link.
        backend.state.evTokens["t-1"] = EvToken("t-1", false, "SO-1", null, "anna@example.com", "Anna Jensen", "en", "private", expires)
        return "t-1"
    }

    /** The e-mail's link, opened from outside the app, up to the screen it leads to. */
    private fun <T : Activity> openLink(token: String, screen: Class<T>): T {
        app.also { authManager.setFirstLaunch(false) }
        // The top screen is paused and stopped first, as when the user leaves for the mail app.
        screens.lastOrNull()?.pause()?.stop()
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.gardabex.example/signup?token=$token")).setClass(app, DeepLinkActivity::class.java))
        return runUntilScreen(screen)
    }

    private fun finishSignUp(newsletter: Boolean) {
        loadFirebaseContent("""{"content":{"zipcodes":{"dk":{"regex":"^[0-9]{4}$","codes":{"1456":"København K"}}}}}""")
        openLink(pendingSignUp(), SignUpFinishActivity::class.java)
        // The finish button stays disabled until address, phone and password are filled.
        assertFalse(views(Button::class.java).last().isEnabled)
        // The second address field is left empty. 1456 is in the loaded zip table, which supplies
        // the city København K that the account is later checked for.
        assertTrue(edit(R.id.edit_address, "Vestergade 1", "", "1456") && edit(R.id.edit_phone_number, "12345678") && edit(R.id.edit_password, "secret12", "secret12"))
        if (newsletter) views(CheckBox::class.java).single().performClick()
        views(Button::class.java).last().also { assertTrue(it.isEnabled) }.performClick()
        runUntilScreen(ChooseDeviceActivity::class.java)
        runFor(Duration.ofMillis(500))
    }

    @Test
    fun signUpFromWelcomeSendsTheVerificationEmail() {
        startSignUp()
        // The repeated e-mail differs only in case and still passes; the assertion below shows it
        // stored in lower case.
        assertTrue(edit(R.id.edit_name, "Anna Jensen") && edit(R.id.edit_email, "anna@example.com") && edit(R.id.edit_repeat_email, "Anna@Example.com"))
        clickText(app.getString(R.string.order_new_profile_save_button))
        runUntilScreen(EmailVerificationFullscreenActivity::class.java)
        assertTrue(app.getString(R.string.confirm_email_info, "anna@example.com") in visibleTexts())
        assertEquals(listOf("Anna Jensen", "anna@example.com", "anna@example.com"), listOf("name", "email", "repeatEmail").map { order.str(it) })
        // The last two requests must be the account PATCH and then the verification e-mail, and
        // the only token must belong to this order.
        assertEquals(listOf("PATCH account/${order.orderId}", "POST ev/emails/verify", order.orderId),
            backend.requestLog.takeLast(2) + backend.state.evTokens.values.single().orderId)
    }

    @Test
    fun anInvalidOrMismatchedEmailOrPasswordIsNotSent() {
        val messages = mutableListOf<String>()
        startSignUp()
        appModule.router.messages.subscribe { messages += it.message }
        // An address without a domain suffix is refused: the editor stays open and no e-mail is
        // stored.
        assertFalse(edit(R.id.edit_email, "anna@example"))
        assertNull(order.str("email"))
        // edit left the refused editor open, so it is closed here.
        closeEditor()
        assertTrue(edit(R.id.edit_name, "Anna Jensen") && edit(R.id.edit_email, "anna@example.com") && edit(R.id.edit_repeat_email, "anna@example.org"))
        // distinct() is used because the mismatch message may be shown more than once.
        assertEquals(listOf(app.getString(R.string.error_email_mismatch)), messages.distinct())
        clickText(app.getString(R.string.order_new_profile_save_button))
        runFor(Duration.ofSeconds(1))
        // Save must not move on while the addresses differ.
        assertTrue(current is SignUpInitialActivity)
        assertFalse("POST ev/emails/verify" in backend.requestLog)
        openLink(pendingSignUp(), SignUpFinishActivity::class.java)
        // Mismatched passwords keep the editor open with an alert, and no password is stored on
        // SO-1.
        assertFalse(edit(R.id.edit_password, "secret12", "secret13"))
        assertTrue(app.getString(R.string.edit_password_differ_alert_text) in visibleTexts())
        assertNull(backend.state.pendingAccounts.getValue("SO-1").password)
    }

    @Test
    fun aCompanySignsUpWithAContactPersonThenGivesItsNameAndCvr() {
        startSignUp()
        // radio_button_two selects the company sign-up. The name typed then goes to
        // contactPersonName, and name stays empty until the finish screen.
        click(R.id.radio_button_two)
        assertTrue(edit(R.id.edit_name, "Ole Hansen") && edit(R.id.edit_email, "firma@example.com") && edit(R.id.edit_repeat_email, "firma@example.com"))
        clickText(app.getString(R.string.order_new_profile_save_button))
        runUntilScreen(EmailVerificationFullscreenActivity::class.java)
        assertEquals(listOf(null, "Ole Hansen", true), listOf(order.str("name"), order.str("contactPersonName"), order.fields["businessCustomer"]))
        openLink(backend.state.evTokens.values.single().id, SignUpFinishActivity::class.java)
        assertTrue(edit(R.id.edit_company_name, "Hansen ApS") && edit(R.id.edit_cvr_number, "12345678"))
        assertEquals(listOf("Hansen ApS", "12345678"), listOf(order.str("name"), order.str("vatNumber")))
    }

    @Test
    fun theLinkOfAnUnverifiedSignUpOpensTheFinishScreen() {
        openLink(pendingSignUp(), SignUpFinishActivity::class.java)
        assertTrue(visibleTexts().containsAll(listOf(app.getString(R.string.order_new_profile_email_confirmed, "anna@example.com"), "Anna Jensen")))
        assertTrue("GET ev/tokens/t-1/status" in backend.requestLog)
    }

    @Test
    fun aLinkOpenedOfflineIsLookedUpOnTryAgainOnceOnline() {
        app.also { authManager.setFirstLaunch(false) }
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.gardabex.example/signup?token=${pendingSignUp()}")).setClass(app, DeepLinkActivity::class.java))
        // The intent started for the link is kept and launched again offline, so the verification
        // screen runs into the network error.
        val link = runUntilStarted(EmailVerificationFullscreenActivity::class.java)
        setOnline(false)
        screens.last().pause().stop()
        launch(link)
        runUntil { app.getString(R.string.email_verification_network_error_header) in visibleTexts() }
        // While offline, the token status must not even be requested.
        assertFalse("GET ev/tokens/t-1/status" in backend.requestLog)
        setOnline(true)
        clickText(app.getString(R.string.email_verification_retry))
        runUntilScreen(SignUpFinishActivity::class.java)
    }

    @Test
    fun expiredAndConfirmedLinksOfferANewEmailOrLogin() {
        // A token that expired a minute ago leads to the expired header. Resend must mail a new
        // unverified token to the same address.
        openLink(pendingSignUp(expires = Instant.now().minusSeconds(60)), EmailVerificationFullscreenActivity::class.java)
        runUntil { app.getString(R.string.email_verification_expired_error_header) in visibleTexts() }
        clickText(app.getString(R.string.email_verification_resend))
        runUntil { backend.state.outbox.isNotEmpty() }
        assertEquals(listOf("anna@example.com", "unverified"), backend.state.outbox.single().let { listOf(it.to, backend.state.evTokens.getValue(it.token!!).status) })
        // Marking t-1 active makes the same link report an already confirmed e-mail, which offers
        // login.
        backend.state.evTokens.getValue("t-1").status = "active"
        openLink("t-1", EmailVerificationFullscreenActivity::class.java)
        runUntil { app.getString(R.string.email_verification_already_confirmed_success_header) in visibleTexts() }
        clickText(app.getString(R.string.button_login))
        runUntilScreen(LoginActivity::class.java)
    }

    @Test
    fun finishingCreatesTheAccountAndLogsIn() {
        finishSignUp(newsletter = true)
        val account = backend.state.accounts.single()
        assertEquals(listOf("anna@example.com", "Vestergade 1", "1456", "København K", "12345678", "secret12", true), with(account) {
            listOf(email, address1, zipCode, city, cellPhone, password, acceptOfferEmail) })
        assertEquals(account.customerNumber, backend.state.tokens[authManager.sessionToken])
        // windowed(4) checks that the four calls run back to back in this order, after every POST
        // devices request has been dropped from the log.
        assertTrue("${backend.requestLog}", listOf("PATCH account/SO-1", "GET ev/emails/verify/t-1", "POST account/SO-1/confirm", "POST brobizzes/price") in backend.requestLog.filterNot { it == "POST devices" }.windowed(4))
        // The info line carries the price from POST brobizzes/price, shown as DKK 99.00.
        assertTrue(app.getString(R.string.order_new_profile_and_gardabex_info_private, "DKK 99.00") in visibleTexts())
    }

    @Test
    fun theFirstDeviceIsChosenOrTheSignUpAbortedWithALogout() {
        finishSignUp(newsletter = false)
        clickText(app.getString(R.string.buy_a_bizz))
        assertEquals("SIGNUP_ORDER", runUntilScreen(GardaBexInitiateOrderActivity::class.java).intent.getStringExtra("bizz_order_state"))
        runUntil { "DKK 99.00" in visibleTexts() }
        // Clicks the first button actually shown, since hidden buttons are also in the view tree.
        views(Button::class.java).first { it.isShown }.performClick()
        runUntilScreen(BizzOrderHostActivity::class.java)
        assertTrue("POST brobizzes/order" in backend.requestLog)
        // Finishing the order screen and going back returns to the device choice for the next
        // option.
        current.finish()
        back()
        clickText(app.getString(R.string.create_license_plate))
        runUntilScreen(PayPlateInitiateOrderActivity::class.java)
        views(Button::class.java).last { it.isShown }.performClick()
        runUntilScreen(PayPlateOrderActivity::class.java)
        assertTrue("POST anprs/order" in backend.requestLog)
        current.finish()
        back()
        // Back on the device choice asks to abort the sign-up. Confirming must log out and return
        // to Welcome with no token left.
        current.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntilScreen(WelcomeActivity::class.java)
        assertFalse(authManager.isLoggedIn())
        assertNull(authManager.sessionToken)
    }
}
