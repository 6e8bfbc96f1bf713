/*
 * Runs the pay-by-plate screens end to end against the test backend. It covers details, blocking,
 * activating and deleting, changing the vehicle and payment method, ordering, and changing the
 * payment card through the card web page. Most tests seed one plate with a card through
 * openDetails, which logs in, waits for the full data sync and opens the plate from its list.
 * useCardDialog drives the card page over HTTP outside the WebView. Results are read from the
 * screen, the router's snackbar messages and the backend's account.
 */
package com.gardabex.selfservice.devices.payplate

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.devices.creditcard.AddCreditCardActivity
import com.gardabex.selfservice.devices.creditcard.BulkReplaceCardActivity
import com.gardabex.selfservice.devices.creditcard.CreditCardListActivity
import com.gardabex.selfservice.main.MainActivity
import com.gardabex.selfservice.profile.edit.EditVehicleActivity
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.observers.TestObserver
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.Account

/** The pay-by-plate jobs and its payment card's, from the program's start with a logged-in customer. */
class PayPlateTest : AppTest() {

    /**
     * Internal id of the seeded plate; plate re-reads it from the account on each access, so
     * assertions see the backend's current state.
     */
    private val id = "PP7001"
    private lateinit var account: Account
    private lateinit var messages: TestObserver<SnackBarMessage>
    private val plate get() = account.plate(id)!!

    /** Logs in as the log-in screen does (session, then the full data sync), then starts the program. */
    private fun startLoggedIn(seed: Account.() -> Unit) {
        backend.state.vehicle("AB12345", "DK", "Volkswagen", "Golf", "Personbil", 1790, "12")
        backend.state.vehicle("CD23456", "DK", "Toyota", "Proace", "Stor personbil", 3500, "31")
        // The seed block runs last, so it can add plates or units to this account.
        account = backend.state.account("12345678", "a@example.com", "secret1") { name = "Ann Hansen"; cellPhone = "12345678"; seed() }
        app
        authManager.setFirstLaunch(false)
        authManager.loginWithToken(backend.state.issueToken(account))
        val sync = (ModuleRegistry.modules[CombinedModule::class] as CombinedModule).dataManager.syncAll().test()
        runUntil { sync.isTerminated }
        messages = appModule.router.messages.test()
        launch()
        runUntilScreen(MainActivity::class.java)
    }

    /** Lists the customer's pay plates (one, then [seed]) and opens its details. */
    private fun openDetails(seed: Account.() -> Unit = {}) {
        // The test's seed runs after the default plate is added, so it can change that plate.
        startLoggedIn { payPlate("AB12345", internalId = id) { reference = "Family car"; card("4571000000000001", 12, 40) }; seed() }
        launchPayPlateDevices(current)
        runUntilScreen(PayPlateDevicesActivity::class.java)
        waitFor("Family car")
        clickRow("Family car")
        runUntilScreen(PayPlateDetailActivity::class.java)
        // The detail header joins the plate and the vehicle model, and it appears only after
        // loading.
        waitFor("AB12345 / Volkswagen Golf")
    }

    /** Changes the plate on the vehicle screen (of a plate or of an order) and saves it. */
    private fun changeVehicle(plateNumber: String) {
        runUntilScreen(EditVehicleActivity::class.java)
        // Typing the plate starts the vehicle lookup; the known model must show before saving.
        views().filterIsInstance<TextInputEditText>().first { it.isShown }.setText(plateNumber)
        waitFor("Toyota Proace")
        submit()
        // back() returns to the screen that opened the vehicle editor.
        back()
    }

    /** Opens the plate's card screen from its details (with [seed]'s other units) and asks to change the card. */
    private fun changeCard(seed: Account.() -> Unit = {}) {
        openDetails(seed)
        click(R.id.payplate_payment_tile)
        runUntilScreen(CreditCardListActivity::class.java)
        // The existing card must be listed before the change button is used.
        waitFor("Visa", "4571 00XX XXXX 0001 ")
        click(R.id.change_credit_card_button)
    }

    @Test
    fun listThenDetails() {
        openDetails()
        waitFor("Visa 0001", "Pay by plate", "Active")
    }

    @Test
    fun lockUnlockThenDelete() {
        openDetails()
        click(R.id.payplate_block_unblock_tile)
        confirmDialog()
        assertTrue(messageShown("Pay by plate has been blocked"))
        // Blocking sets the plate's agreementStatus to 1, and activating returns it to 0.
        assertEquals(1, plate.agreementStatus)
        waitFor("Pay by plate is deactivated", "Activate pay by plate?")
        click(R.id.payplate_block_unblock_tile)
        confirmDialog()
        assertTrue(messageShown("Pay by plate has been activated"))
        assertEquals(0, plate.agreementStatus)
        click(R.id.payplate_delete_tile)
        confirmDialog()
        back()
        assertTrue(messageShown("The pay-by-plate registration has been deleted"))
        assertTrue(account.plates.isEmpty())
        runFor(java.time.Duration.ofSeconds(2))
        // After two more seconds exactly these three messages exist, in this order, so none was
        // repeated.
        assertEquals(listOf("Pay by plate has been blocked", "Pay by plate has been activated", "The pay-by-plate registration has been deleted"),
            messages.values().map { it.message })
    }

    @Test
    fun activatingAPlateActiveElsewhereShowsItIsInUse() {
        // A second account registers the same plate, which makes activating it here fail.
        backend.state.account("87654321", "b@example.com", "secret2") { payPlate("AB12345") }
        // The plate starts blocked, so the tile offers activation.
        openDetails { plate(id)!!.agreementStatus = 1 }
        click(R.id.payplate_block_unblock_tile)
        confirmDialog()
        assertTrue(runUntil { dialog().isShowing && shadowOf(dialog()).title.toString() == "Licence plate already in use" })
        // The refused activation leaves the plate blocked.
        assertEquals(1, plate.agreementStatus)
    }

    @Test
    fun changeTheVehicle() {
        openDetails()
        click(R.id.payplate_vehicle_tile)
        changeVehicle("CD23456")
        assertTrue(messageShown("The licence plate has been updated"))
        assertEquals("CD23456", plate.carRegistrationNumber)
        waitFor("CD23456 / Toyota Proace")
    }

    @Test
    fun chooseAutomaticPayment() {
        openDetails()
        click(R.id.payplate_payment_method_tile)
        runUntilScreen(PayPlateOptionsActivity::class.java)
        // Picks the second option, which sets manualChoosePayment on the plate.
        click(R.id.radio_button_group_two)
        submit()
        back()
        waitFor("Pay by plate and GardaBex")
        assertTrue(plate.manualChoosePayment)
    }

    @Test
    fun orderPayByPlateWithANewCard() {
        startLoggedIn {}
        current.startActivity(PayPlateInitiateOrderActivity.createIntent(current))
        runUntilScreen(PayPlateInitiateOrderActivity::class.java)
        submit()
        runUntilScreen(PayPlateOrderActivity::class.java)
        // The identification row opens the vehicle screen for the order.
        click(R.id.payplate_identification_number)
        changeVehicle("CD23456")
        click(R.id.payplate_payment_card)
        useCardDialog("4571000000000001")
        back()
        waitFor("Visa ending in 0001", "CD23456")
        views().filterIsInstance<CheckBox>().first().performClick()
        submit()
        runUntilScreen(PayPlateConfirmOrderActivity::class.java)
        waitFor("Pay by plate is registered")
        // The order created exactly one plate, with the plate number chosen on the vehicle screen.
        assertEquals(listOf("CD23456"), account.plates.map { it.carRegistrationNumber })
        submit()
        assertTrue(runUntil { current.isFinishing })
    }

    @Test
    fun changeTheCardThroughTheDialog() {
        changeCard()
        useCardDialog("5100000000000008")
        back()
        assertTrue(messageShown("The payment card for pay by plate has been updated"))
        // The backend keeps the first six and last four digits and masks the rest.
        assertEquals("510000XXXXXX0008", plate.card!!.maskedNumber)
        waitFor("Mastercard", "5100 00XX XXXX 0008 ")
    }

    @Test
    fun aCancelledCardDialogKeepsTheCard() {
        changeCard()
        // A null number cancels the form, which the app reports as a failed update.
        useCardDialog(null)
        back()
        assertTrue(messageShown("The payment card could not be updated. Please try again."))
        assertEquals("457100XXXXXX0001", plate.card!!.maskedNumber)
    }

    @Test
    fun replaceTheCardOnEveryUnitThatSharesIt() {
        // A GardaBex unit using the same card makes the card change go through the bulk-replace
        // screen.
        changeCard { gardaBex("3086010000000001") { card("4571000000000001", 12, 40) } }
        runUntilScreen(BulkReplaceCardActivity::class.java)
        waitFor("This payment card is also used on 1 other units. Do you want to replace it on all of them?")
        submit()
        useCardDialog("5100000000000008")
        back()
        back()
        assertTrue(messageShown("The payment card has also been updated on one other unit"))
        // Both the plate and the other unit now carry the new card.
        assertEquals(listOf("510000XXXXXX0008", "510000XXXXXX0008"), listOf(plate, account.bizz("3086010000000001")!!).map { it.card!!.maskedNumber })
    }

    private fun views(v: View = current.window.decorView): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Clicks the row (the nearest clickable view) around the visible [text]. */
    private fun clickRow(text: String) {
        // Unlike the GardaBex helper, a missing text fails here with a plain
        // NoSuchElementException.
        var view: View? = views().first { it is TextView && it.isShown && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        check(view!!.performClick()).also { idle() }
    }

    /**
     * Clicks the last shown Button in tree order, unlike the first-button choice used for the
     * GardaBex screens.
     */
    private fun submit() = check(views().filterIsInstance<Button>().last { it.isShown }.performClick()).also { idle() }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun confirmDialog() = dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { idle() }

    private fun messageShown(text: String) = runUntil { messages.values().any { it.message == text } }

    /** Runs until every one of [texts] is visible; fails otherwise. */
    private fun waitFor(vararg texts: String) = check(runUntil { visibleTexts().containsAll(texts.asList()) }) { "No ${texts.asList()} in ${visibleTexts()}" }

    /**
     * Uses the card dialog as its page is used: the page the WebView loaded (its URL and headers) is
     * fetched, its form submitted with [cardNumber] (cancelled when null), and the page the server
     * redirects to is started in the WebView, whose client decides the result.
     */
    private fun useCardDialog(cardNumber: String?) {
        runUntilScreen(AddCreditCardActivity::class.java)
        val webView = current.findViewById<WebView>(R.id.credit_card_web_view)
        val web = shadowOf(webView)
        // Redirects are not followed, so the Location of the form's response can be read and
        // handed to the WebView.
        val http = OkHttpClient.Builder().followRedirects(false).build()
        // The request repeats the WebView's last URL and extra headers, so the backend serves the
        // same page it served the WebView.
        val page = http.newCall(Request.Builder().url(web.lastLoadedUrl).headers(Headers.of(web.lastAdditionalHttpHeaders)).build())
            .execute().use { it.body()!!.string() }
        // The hidden session value is copied from the page into the posted form.
        val form = FormBody.Builder().add("session", Regex("name=\"session\" value=\"([^\"]+)\"").find(page)!!.groupValues[1])
        if (cardNumber == null) form.add("action", "cancel")
        else form.add("cardNumber", cardNumber).add("expiryMonth", "12").add("expiryYear", "${backend.state.today().year + 2}").add("cvc", "123").add("action", "save")
        val action = Regex("<form method=\"post\" action=\"([^\"]+)\"").find(page)!!.groupValues[1]
        val redirect = http.newCall(Request.Builder().url(action).post(form.build()).build()).execute().use { it.header("Location")!! }
        // Only onPageStarted is called with the redirect URL; the app's WebViewClient takes the
        // result from it.
        web.webViewClient.onPageStarted(webView, redirect, null)
        idle()
    }
}
