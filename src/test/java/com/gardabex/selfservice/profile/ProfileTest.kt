/*
 * Exercises the Profile tab and the edit-profile screens against the test backend, starting from
 * the app's normal launch with a stored session. openProfile seeds the account, restarts, waits
 * for the screen with the bottom navigation and switches to Profile. openEditProfile and openPage
 * then walk into the edit host and its pages. Router messages are collected into a list
 * throughout. Each test checks its outcome on the backend's account or request log, not only on
 * screen.
 */
package com.gardabex.selfservice.profile

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.R
import com.gardabex.selfservice.devices.gardabex.GardaBexDevicesActivity
import com.gardabex.selfservice.intro.DeepLinkActivity
import com.gardabex.selfservice.intro.WelcomeActivity
import com.gardabex.selfservice.profile.nav_edit.EditAddressFragment
import com.gardabex.selfservice.profile.nav_edit.EditEmailFragment
import com.gardabex.selfservice.profile.nav_edit.EditPhoneFragment
import com.gardabex.selfservice.profile.nav_edit.EditProfileFragment
import com.gardabex.selfservice.profile.nav_edit.EditProfileHostActivity
import com.gardabex.selfservice.profile.nav_edit.EditProfileNameFragment
import com.gardabex.selfservice.signup.EmailVerificationFullscreenActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** The Profile tab, the edit-profile screens and logging out, from the program's start. */
class ProfileTest : AppTest() {
    /**
     * A getter, so each access reads the account as the backend holds it after the latest request.
     */
    private val account get() = backend.state.account("12345678")!!
    /**
     * Filled by the router subscription in openProfile; tests wait on it to know that a success or
     * error has been shown.
     */
    private val messages = mutableListOf<String>()

    /** A user with a stored session opens the app and the Profile tab. */
    private fun openProfile(business: Boolean = false, country: String = "DK") {
        // Business accounts also get a contact person and a VAT number, which the menu and the
        // contact editor then show.
        val token = backend.state.run {
            issueToken(account("12345678", "anna@example.com", "secret1") {
                name = "Anna Berg"; address1 = "Vestergade 1"; zipCode = "1456"; city = "København K"; cellPhone = "12345678"; countryId = country
                businessCustomer = business; if (business) { contactPersonName = "Carl Berg"; vatNumber = "12345678" }
                gardaBex("3086010012345678")
            })
        }
        // First launch is switched off before the restart, so the launch does not take the
        // first-launch path.
        app.also { authManager.saveToken(token); authManager.setFirstLaunch(false) }
        restartProcess()
        // Subscribed before launch, so no message shown during startup is missed.
        appModule.router.messages.subscribe { messages += it.message }
        launch()
        // follow() is called on each pass until a screen with the bottom navigation is current;
        // check fails the test if that never happens.
        check(runUntil { follow(); current.findViewById<BottomNavigationView>(R.id.bottom_navigation) != null })
        runFor(Duration.ofMillis(500)) // the home tab's 125 ms layout timer runs before the tab changes
        // Setting selectedItemId switches the tab; the wait that follows requires the profile name
        // to appear on screen.
        current.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.profile_screen
        check(runUntil { "Anna Berg" in visibleTexts() })
    }

    /** Opens the edit-profile hub from the Profile tab. */
    private fun openEditProfile() {
        click(R.id.header_profile_edit)
        runUntilScreen(EditProfileHostActivity::class.java)
        check(runUntil { page() is EditProfileFragment && "anna@example.com" in visibleTexts() })
    }

    /** The page the edit-profile host shows. */
    private fun page(): Fragment? = (current as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments?.lastOrNull()

    /**
     * Taps a tile, waits until the host shows a fragment of type T, then lets 200 ms pass before
     * the caller uses its binding. The final cast fails if another page has replaced it in the
     * meantime.
     */
    private inline fun <reified T : Fragment> openPage(tile: Int): T {
        click(tile)
        check(runUntil { page() is T })
        runFor(Duration.ofMillis(200))
        return page() as T
    }

    @Test
    fun theMenuShowsTheProfileAndOpensItsTiles() {
        openProfile(business = true)
        val texts = visibleTexts()
        // The version text is matched verbatim, so it must change whenever the app's version name
        // changes.
        listOf("Anna Berg", "Customer no. 12345678", "CVR no. 12345678", "Version 3.7.2-5").forEach { assertTrue("$it in $texts", it in texts) }
        click(R.id.gardabex_tile)
        runUntilStarted(GardaBexDevicesActivity::class.java)
        click(R.id.help_tile)
        // For this business account, the help tile must open the business help URL.
        assertEquals(app.getString(R.string.url_business_help), nextStartedIntent()?.data.toString())
    }

    @Test
    fun logOutReturnsToTheStartAndTheTokenIsGone() {
        openProfile()
        // Kept so the test can check afterwards that the backend no longer maps it to an account.
        val token = authManager.sessionToken!!
        click(R.id.logout_tile)
        // Logout asks for confirmation; the positive button of the latest dialog confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runUntilScreen(WelcomeActivity::class.java)
        assertNull(authManager.sessionToken)
        assertNull(backend.state.accountForToken(token))
        assertTrue("DELETE logout" in backend.requestLog)
    }

    @Test
    fun aRefusedLogOutKeepsTheSession() {
        openProfile()
        // The backend answers with HTTP 200 but error code 80000. The app must judge the response
        // by the code, not the status, to keep the session.
        backend.failNext("logout", status = 200, code = "80000")
        click(R.id.logout_tile)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A message appearing is taken as the sign that the refusal was handled.
        check(runUntil { messages.isNotEmpty() })
        assertNotNull(authManager.sessionToken)
        assertTrue("Anna Berg" in visibleTexts())
    }

    @Test
    fun theNewsletterChoiceReachesTheServer() {
        openProfile()
        openEditProfile()
        (page() as EditProfileFragment).binding.termsCheckBox.performClick()
        // Clicking the terms check box on the hub must sign up for offer e-mails at once, shown by
        // acceptOfferEmail turning true together with a message.
        check(runUntil { account.acceptOfferEmail && messages.isNotEmpty() })
        assertEquals(app.getString(R.string.newsletter_sign_up_success_message), messages.last())
    }

    @Test
    fun nameAndContactChangesReachTheServer() {
        openProfile(business = true)
        openEditProfile()
        // The same name editor page serves both the name tile and the contact-person tile.
        openPage<EditProfileNameFragment>(R.id.edit_name_tile).binding.apply {
            input.setText("Anna B. Berg")
            saveButton.performClick()
        }
        check(runUntil { account.name == "Anna B. Berg" && page() is EditProfileFragment })
        openPage<EditProfileNameFragment>(R.id.edit_profile_contact).binding.apply {
            assertEquals("Carl Berg", input.text.toString())
            // 61 characters must disable Save, while 9 enable it. executePendingBindings applies
            // each text to the binding before the assertion.
            input.setText("x".repeat(61))
            executePendingBindings()
            assertFalse(saveButton.isEnabled)
            input.setText("Dora Berg")
            executePendingBindings()
            saveButton.performClick()
        }
        check(runUntil { account.contactPersonName == "Dora Berg" })
        // The earlier name is unchanged, so saving the contact person does not touch the name.
        assertEquals("Anna B. Berg", account.name)
    }

    @Test
    fun phoneChangeReachesTheServer() {
        openProfile()
        openEditProfile()
        openPage<EditPhoneFragment>(R.id.edit_profile_phone_number).binding.apply {
            inputEditText.setText("87654321")
            saveButton.performClick()
        }
        check(runUntil { account.cellPhone == "87654321" })
    }

    @Test
    fun addressChangeReachesTheServerAndAKnownZipFillsTheCity() {
        // A zip table for dk with one known code: 8000 matches the four-digit pattern and maps to
        // Aarhus C.
        loadFirebaseContent("""{"content": {"zipcodes": {"dk": {"regex": "[0-9]{4}", "codes": {"8000": "Aarhus C"}}}}}""")
        openProfile()
        openEditProfile()
        openPage<EditAddressFragment>(R.id.edit_profile_address).binding.apply {
            // On this page lastNameInput holds the street, emailInput the zip code and
            // firstNameInput the city, as the values show.
            assertEquals("Vestergade 1", lastNameInput.text.toString())
            lastNameInput.setText("Nørregade 2")
            emailInput.setText("8000")
            executePendingBindings()
            assertEquals("Aarhus C", firstNameInput.text.toString())
            saveButton.performClick()
        }
        check(runUntil { account.zipCode == "8000" })
        // The country stays DK as seeded, while street and city take the new values.
        assertEquals(listOf("Nørregade 2", "Aarhus C", "DK"), listOf(account.address1, account.city, account.countryId))
    }

    @Test
    fun aTakenEmailIsRefusedAndAFreeOneIsConfirmedThroughTheLink() {
        backend.seed { account("87654321", "taken@example.com", "secret2") }
        openProfile()
        openEditProfile()
        val email = openPage<EditEmailFragment>(R.id.edit_profile_email)
        email.binding.apply { inputField.setText("taken@example.com"); saveButton.performClick() }
        check(runUntil { messages.isNotEmpty() })
        assertTrue(messages.last(), "already in use" in messages.last())
        // A refused change must not mark a change as in progress, so no reminder is owed.
        assertFalse(appModule.preferenceManager.userEmailChangeInProgress)

        email.binding.apply { inputField.setText("new@example.com"); saveButton.performClick() }
        val verification = runUntilStarted(EmailVerificationFullscreenActivity::class.java)
        assertEquals(listOf("new@example.com", "CHANGE"), listOf(verification.getStringExtra("sign_up_user_email"), verification.getStringExtra("deep_link_type")))
        assertTrue(appModule.preferenceManager.userEmailChangeInProgress)
        // The outbox holds the mail the backend sends; its token is what the confirmation link
        // carries.
        val link = backend.state.outbox.last { it.kind == "update-email" }
        assertEquals("new@example.com", link.to)

        // The e-mail-sent screen covers the hub; back on the hub, the unconfirmed change is recalled.
        screens.last().pause().stop().restart().resume()
        check(runUntil { app.getString(R.string.confirm_email_reminder) in messages })

        screens.last().pause().stop() // the user leaves for the mail app and opens the link
        // Opening the link through DeepLinkActivity must apply the new e-mail and clear the
        // in-progress flag.
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.gardabex.example/update-email?token=${link.token}"), app, DeepLinkActivity::class.java))
        runUntilScreen(EmailVerificationFullscreenActivity::class.java)
        check(runUntil { account.email == "new@example.com" && !appModule.preferenceManager.userEmailChangeInProgress })
    }

    @Test
    fun theEmailPageChecksTheAddressAndAnUnchangedOneSendsNothing() {
        openProfile()
        openEditProfile()
        openPage<EditEmailFragment>(R.id.edit_profile_email).binding.apply {
            inputField.setText("")
            executePendingBindings()
            // Empty and malformed input show different errors, and malformed input also disables
            // Save.
            assertEquals(app.getString(R.string.entered_empty_email), inputLayout.error)
            inputField.setText("anna@")
            executePendingBindings()
            assertEquals(app.getString(R.string.entered_invalid_email), inputLayout.error)
            assertFalse(saveButton.isEnabled)
            // Differs from the stored address only in case; since no e-mail request may follow,
            // the page must treat the two as equal.
            inputField.setText("Anna@example.com")
            executePendingBindings()
            saveButton.performClick()
        }
        check(runUntil { page() is EditProfileFragment })
        assertFalse(backend.requestLog.any { "email" in it })
    }

    @Test
    fun theAddressPageNeedsTheStreetAndAnUnchangedAddressSendsNothing() {
        openProfile(country = "SE")
        openEditProfile()
        openPage<EditAddressFragment>(R.id.edit_profile_address).binding.apply {
            lastNameInput.setText("")
            executePendingBindings()
            assertFalse(saveButton.isEnabled)
            lastNameInput.setText("Vestergade 1")
            executePendingBindings()
            saveButton.performClick()
        }
        check(runUntil { page() is EditProfileFragment })
        // Re-entering the stored street leaves the address unchanged, so no PATCH profile may be
        // logged.
        assertFalse("PATCH profile" in backend.requestLog)
    }

    @Test
    fun aChangeConfirmedMeanwhileClearsTheReminder() {
        openProfile()
        // Marks a change as pending although the backend has none open. Opening the hub must find
        // it settled, clear the flag and skip the reminder.
        appModule.preferenceManager.userEmailChangeInProgress = true
        openEditProfile()
        check(runUntil { !appModule.preferenceManager.userEmailChangeInProgress })
        assertFalse(app.getString(R.string.confirm_email_reminder) in messages)
    }
}
