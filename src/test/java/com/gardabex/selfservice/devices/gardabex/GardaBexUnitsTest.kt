/*
 * Runs the GardaBex unit screens end to end under Robolectric against the test backend. It covers
 * listing and details, blocking and activating, renaming, changing the plate and phone, the
 * commuter tile's routing, and ordering or replacing a unit up to the receipt. Each test seeds an
 * account with one unit and two known vehicles, logs in with a token, waits for the full data sync
 * and launches MainActivity. The UI is then walked through small helpers that find views in the
 * decor view by visible text or type. Outcomes are checked on screen, in the router's snackbar
 * messages and in the backend's account and order records.
 */
package com.gardabex.selfservice.devices.gardabex

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.motion.widget.MotionLayout
import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.core.navigation.NavigationDestination
import com.gardabex.selfservice.devices.EditNameActivity
import com.gardabex.selfservice.devices.creditcard.AddCreditCardActivity
import com.gardabex.selfservice.devices.gardabex.order.BizzOrderHostActivity
import com.gardabex.selfservice.main.MainActivity
import com.gardabex.selfservice.profile.edit.EditLicensePlateActivity
import com.gardabex.selfservice.profile.edit.EditPhoneActivity
import com.gardabex.selfservice.ws.model.VehicleClass
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.Account
import standin.backend.Card
import java.time.Duration

/** The GardaBex unit jobs from the program's start, with a logged-in customer. */
class GardaBexUnitsTest : AppTest() {

    /**
     * Card number of the seeded unit, used to open it and to look it up on the backend account.
     */
    private val number = "3086010000000001"
    private lateinit var account: Account
    /**
     * Subscribed after the sync, so only snackbars raised by the UI steps are recorded.
     */
    private lateinit var messages: TestObserver<SnackBarMessage>
    /**
     * The combined module from the registry, giving the data manager and GardaBex manager that the
     * tests drive directly.
     */
    private val module get() = ModuleRegistry.modules[CombinedModule::class] as CombinedModule

    /** Logs in as the log-in screen does (session, then the full data sync), then starts the program. */
    private fun startLoggedIn(seed: Account.() -> Unit = {}) {
        // The two vehicles the plate lookup knows; ZZ99999 in the plate test is not among them, so
        // its lookup finds nothing.
        backend.state.vehicle("AB12345", "DK", "Volkswagen", "Golf", "Personbil", 1790, "12")
        backend.state.vehicle("CD23456", "DK", "Toyota", "Proace", "Stor personbil", 3500, "31")
        account = backend.state.account("12345678", "a@example.com", "secret1") {
            name = "Ann Hansen"; address1 = "Vestergade 1"; zipCode = "1456"; city = "København K"
            // The seed block runs after the default unit is added, so a test can add units or
            // change this one.
            gardaBex(number) { reference = "Family car"; carRegistrationNumber = "AB12345"; card("4571000000000001", 12, 40) }
            seed()
        }
        app
        authManager.setFirstLaunch(false)
        authManager.loginWithToken(backend.state.issueToken(account))
        val sync = module.dataManager.syncAll().test()
        // The sync's result is not asserted; the test only waits until it has completed or failed.
        runUntil { sync.isTerminated }
        messages = appModule.router.messages.test()
        launch()
        runUntilScreen(MainActivity::class.java)
    }

    private fun openDetails() {
        // The test waits for the list screen and then for the detail screen, in that order.
        launchWithNumber(current, number)
        runUntilScreen(GardaBexDevicesActivity::class.java)
        runUntilScreen(GardaBexDetailActivity::class.java)
        // The card and vehicle texts arrive with the loaded data, so waiting for them keeps later
        // clicks from hitting an empty screen.
        runUntil { "Visa ending in 0001" in visibleTexts() && "Volkswagen Golf" in visibleTexts() }
    }

    /** Starts an order from its entry (Home, product details …) and waits for the basics step. */
    private fun startOrder() {
        current.startActivity(GardaBexInitiateOrderActivity.createIntent(current))
        runUntilScreen(GardaBexInitiateOrderActivity::class.java)
        // The price being shown means the order's basics are loaded before submitting.
        runUntil { "DKK 99.00" in visibleTexts() }
        submit()
        runUntilScreen(BizzOrderHostActivity::class.java)
        runUntil { "Ann Hansen" in visibleTexts() }
    }

    /** Gives the order a car and goes on to the payment step. */
    private fun orderToPayment() {
        startOrder()
        click(R.id.edit_plate)
        runUntilScreen(GardaBexEditOrderActivity::class.java)
        typeInto("CD23456")
        runUntil { "Toyota Proace" in visibleTexts() }
        submit()
        // back() leaves the edit screen; the new plate then has to show on the order before the
        // second submit continues.
        back()
        runUntil { "CD23456" in visibleTexts() }
        submit()
        runUntil { "Slide to pay DKK 99.00" in visibleTexts() }
    }

    private fun views(v: View = current.window.decorView): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Clicks the row (the nearest clickable view) around the visible [text]. */
    private fun clickRow(text: String) {
        // Fails with the list of visible texts when no shown TextView matches exactly.
        var view: View? = views().firstOrNull { it is TextView && it.isShown && it.text.toString() == text } ?: error("No \"$text\": ${visibleTexts()}")
        // The matching label itself is often not clickable, so the walk climbs parents until one
        // is; reaching the root without one leaves null, and the next line throws.
        while (view != null && !view.isClickable) view = view.parent as? View
        // performClick returns false when no click listener ran, and check turns that into a
        // failure.
        check(view!!.performClick())
        idle()
    }

    /**
     * Writes into the first shown Material text field and idles the main looper so watchers and
     * validation run.
     */
    private fun typeInto(text: String) = views().filterIsInstance<TextInputEditText>().first { it.isShown }.setText(text).also { idle() }

    /**
     * Takes the first shown Button in tree order, which submit clicks and the plate test checks
     * for enablement.
     */
    private fun button() = views().filterIsInstance<Button>().first { it.isShown }

    private fun submit() = check(button().performClick()).also { idle() }

    private fun confirmDialog() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { idle() }

    /**
     * True once any recorded snackbar has exactly this text; runUntil decides how long to wait.
     */
    private fun messageShown(text: String) = runUntil { messages.values().any { it.message == text } }

    @Test
    fun listThenDetails() {
        startLoggedIn()
        launch(current)
        runUntilScreen(GardaBexDevicesActivity::class.java)
        runUntil { "Family car" in visibleTexts() }
        clickRow("Family car")
        runUntilScreen(GardaBexDetailActivity::class.java)
        assertTrue(runUntil { "Volkswagen Golf" in visibleTexts() && "Visa ending in 0001" in visibleTexts() })
    }

    @Test
    fun commuterTileRoutesByAgreement() {
        startLoggedIn {
            gardaBex("3086010000000002") { card("4571000000000001", 12, 40); commuter(autoRenew = false) }
            gardaBex("3086010000000003") { card("4571000000000001", 12, 40); commuter(autoRenew = true) { period(backend.state.today(), 30) } }
        }
        // Each pair is a unit and the navigation action its commuter tile must request: no
        // agreement, an agreement without auto-renew, and an auto-renewing one with a 30-day
        // period from today.
        for ((unit, destination) in listOf(number to R.id.global_startCommuterIntroScreen,
                "3086010000000002" to R.id.global_startCommuterAdminInactiveScreen,
                "3086010000000003" to R.id.global_startCommuterAdminActiveScreen)) {
            launchDetail(current, unit)
            follow()
            runUntil { "No. $unit" in visibleTexts() }
            click(R.id.gardabex_commuter_tile)
            // The tile starts MainActivity with a NavigationDestination under arg_direction
            // instead of opening a screen itself.
            val intent = nextStartedIntent()!!
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            assertEquals(destination, intent.getParcelableExtra<NavigationDestination>("arg_direction")!!.actionId)
        }
    }

    @Test
    fun lockThenUnlock() {
        startLoggedIn()
        openDetails()
        clickRow("Block GardaBex")
        confirmDialog()
        assertTrue(messageShown("Your GardaBex has been blocked"))
        assertTrue(account.bizz(number)!!.customerBlocked)
        assertTrue(runUntil { "Activate GardaBex" in visibleTexts() })
        clickRow("Activate GardaBex")
        confirmDialog()
        assertTrue(messageShown("Your GardaBex has been activated"))
        assertFalse(account.bizz(number)!!.customerBlocked)
    }

    @Test
    fun aFailedLockShowsTheErrorAndKeepsTheUnit() {
        startLoggedIn()
        openDetails()
        // The failure comes with HTTP 200 and an error code in the body, so the app has to act on
        // the code rather than on the status.
        backend.failNext("brobizzes/.+/lock", status = 200, code = "60059", message = "No such GardaBex")
        clickRow("Block GardaBex")
        confirmDialog()
        // Any snackbar counts here; the real checks are that the unit stayed unblocked and the
        // block row is still offered.
        assertTrue(runUntil { messages.values().isNotEmpty() })
        assertFalse(account.bizz(number)!!.customerBlocked)
        assertTrue("Block GardaBex" in visibleTexts())
    }

    @Test
    fun rename() {
        startLoggedIn()
        openDetails()
        clickRow("Family car")
        runUntilScreen(EditNameActivity::class.java)
        typeInto("Work car")
        click(R.id.save_name_button)
        back()
        assertTrue(messageShown("The name has been updated"))
        assertEquals("Work car", account.bizz(number)!!.reference)
        assertTrue(runUntil { "Work car" in visibleTexts() })
    }

    @Test
    fun aTooLongOrUnchangedNameIsNotSent() {
        startLoggedIn()
        openDetails()
        clickRow("Family car")
        runUntilScreen(EditNameActivity::class.java)
        // 21 characters, which the form rejects with its "Enter a name" error.
        typeInto("A name of twenty-one!")
        click(R.id.save_name_button)
        assertTrue("Enter a name" in visibleTexts())
        typeInto("Family car")
        click(R.id.save_name_button)
        // Saving an unchanged name just closes the screen, and neither attempt sent a PATCH.
        assertTrue(current.isFinishing)
        assertTrue(backend.requestLog.none { it.startsWith("PATCH brobizzes/") })
    }

    @Test
    fun changePlateWithAnUnknownThenAKnownPlate() {
        startLoggedIn()
        openDetails()
        clickRow("Volkswagen Golf")
        runUntilScreen(EditLicensePlateActivity::class.java)
        assertTrue(runUntil { "Volkswagen Golf" in visibleTexts() })
        typeInto("ZZ99999")
        assertTrue(runUntil { "No vehicle was found for this licence plate" in visibleTexts() })
        // Saving stays disabled while the plate matches no vehicle.
        assertFalse(button().isEnabled)
        typeInto("CD23456")
        assertTrue(runUntil { "Toyota Proace" in visibleTexts() })
        submit()
        back()
        assertTrue(messageShown("The licence plate has been updated"))
        assertEquals("CD23456", account.bizz(number)!!.carRegistrationNumber)
        assertTrue(runUntil { "Toyota Proace" in visibleTexts() })
    }

    @Test
    fun addThenDeleteAPhone() {
        startLoggedIn { businessCustomer = true; contactPersonName = "Ann Hansen" }
        openDetails()
        click(R.id.gardabex_phone_tile)
        runUntilScreen(EditPhoneActivity::class.java)
        // Waits until a Spinner has a selected item, so the form is loaded before typing.
        runUntil { views().filterIsInstance<Spinner>().any { it.selectedItem != null } }
        typeInto("87654321")
        submit()
        back()
        assertTrue(messageShown("The phone number has been updated"))
        // The number is stored with "+45" as its prefix, taken from the spinner's selection.
        assertEquals(listOf("+45" to "87654321"), account.bizz(number)!!.phones)
        assertTrue(runUntil { "+45 87 65 43 21" in visibleTexts() })
        click(R.id.gardabex_phone_tile)
        runUntilScreen(EditPhoneActivity::class.java)
        runUntil { views().filterIsInstance<Spinner>().any { it.selectedItem != null } }
        click(R.id.delete_phone_button)
        confirmDialog()
        back()
        assertTrue(messageShown("The phone number has been deleted"))
        assertTrue(account.bizz(number)!!.phones.isEmpty())
    }

    @Test
    fun aPhoneOfTenDigitsShowsThemAll() {
        // A ten-digit number is shown in pairs after the prefix, with no digit dropped.
        startLoggedIn { businessCustomer = true; contactPersonName = "Ann Hansen"; bizz(number)!!.phones += "+46" to "0701234567" }
        openDetails()
        assertTrue("${visibleTexts()}", runUntil { "+46 07 01 23 45 67" in visibleTexts() })
    }

    @Test
    fun orderANewUnitToTheReceipt() {
        startLoggedIn()
        orderToPayment()
        click(R.id.edit_payment_card)
        runUntilStarted(AddCreditCardActivity::class.java)
        // The card screen's web dialog (a page of the backend) stores the card; the screen then syncs the order.
        account.orders.values.last().card = Card.of("4571000000000001", 12, 40)
        module.gardaBexManager.syncPendingGardaBexOrder().subscribe()
        assertTrue(runUntil { "Visa ending in 0001" in visibleTexts() })
        // Ticks the first CheckBox on the payment step before sliding.
        views().filterIsInstance<CheckBox>().first().performClick()
        // The customer slides to pay: the slider's transition runs to its end.
        val slider = views().filterIsInstance<MotionLayout>().last()
        slider.transitionToEnd()
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // Drawing the slider on each pass advances its transition, and the short sleep lets frame
        // time pass; the loop ends once a request ending in /confirm reaches the backend.
        runUntil { slider.draw(canvas); Thread.sleep(20); backend.requestLog.any { it.endsWith("/confirm") } }
        runUntilScreen(GardaBexConfirmOrderActivity::class.java)
        assertTrue(runUntil { "Your GardaBex is ordered" in visibleTexts() })
        // The existing unit stays not pending, and the newly ordered one is pending.
        assertEquals(listOf(false, true), account.bizzes.map { it.pending })
        submit()
        assertTrue(runUntil { current.isFinishing })
    }

    @Test
    fun aCampaignCodeLowersThePrice() {
        backend.state.campaign("SUMMER", 49.0)
        startLoggedIn()
        orderToPayment()
        views().filterIsInstance<EditText>().first { it.isShown }.setText("SUMMER")
        check(views().filterIsInstance<MaterialButton>().first().performClick())
        // The discounted amount is on the slider while the full price stays visible.
        assertTrue(runUntil { "Slide to pay DKK 49.00" in visibleTexts() && "DKK 99.00" in visibleTexts() })
        assertEquals("SUMMER", account.orders.values.last()["campaignId"])
    }

    @Test
    fun editAPendingOrdersName() {
        startLoggedIn()
        startOrder()
        click(R.id.edit_name)
        runUntilScreen(GardaBexEditOrderActivity::class.java)
        typeInto("Holiday car")
        submit()
        back()
        assertTrue(runUntil { "Holiday car" in visibleTexts() })
        assertEquals("Holiday car", account.orders.values.last()["reference"])
    }

    @Test
    fun editTheDeliveryAddress() {
        // The customer's countryId is SE, which the edited order must keep.
        startLoggedIn { countryId = "SE" }
        startOrder()
        click(R.id.edit_address)
        runUntilScreen(GardaBexEditDeliveryAddressActivity::class.java)
        runUntil { views().any { it is EditText && it.text.toString() == "Vestergade 1" } }
        views().filterIsInstance<EditText>().first { it.text.toString() == "Vestergade 1" }.setText("Nørregade 5")
        submit()
        back()
        assertEquals("Nørregade 5", account.orders.values.last()["address1"])
        assertEquals("SE", account.orders.values.last()["countryId"])
        assertTrue(runUntil { visibleTexts().any { it.startsWith("Nørregade 5") } })
    }

    @Test
    fun theDeliveryAddressNeedsEveryRequiredField() {
        startLoggedIn()
        startOrder()
        click(R.id.edit_address)
        runUntilScreen(GardaBexEditDeliveryAddressActivity::class.java)
        runUntil { views().any { it is EditText && it.text.toString() == "Vestergade 1" } }
        // Clearing a required field is enough to disable submitting and show the field error; no
        // PATCH is sent.
        views().filterIsInstance<EditText>().first { it.text.toString() == "Vestergade 1" }.setText("")
        idle()
        assertFalse(button().isEnabled)
        assertTrue("This field cannot be empty" in views().filterIsInstance<TextInputLayout>().map { it.error.toString() })
        assertTrue(backend.requestLog.none { it.startsWith("PATCH") })
    }

    @Test
    fun replaceAUnit() {
        startLoggedIn()
        account.bizz(number)!!.readyForReplacement = true
        openDetails()
        click(R.id.gardabex_detail_replace_button)
        runUntilScreen(BizzOrderHostActivity::class.java)
        assertTrue(runUntil { "Recycle your old unit and get a new GardaBex" in visibleTexts() && "AB12345" in visibleTexts() })
        // The replacement order records which unit it replaces.
        assertEquals(number, account.orders.values.last().oldGardaBexNumber)
    }

    @Test
    fun aClassThatMayNotBeSelectedCannotBePickedAgain() {
        startLoggedIn()
        account.bizz(number)!!.apply { readyForReplacement = true; vehicleClassId = "21" }
        openDetails()
        click(R.id.gardabex_detail_replace_button)
        runUntilScreen(BizzOrderHostActivity::class.java)
        click(R.id.edit_plate)
        runUntilScreen(GardaBexEditOrderActivity::class.java)
        val spinner = current.findViewById<Spinner>(R.id.edit_vehicle_fragment_class_spinner)!!
        runUntil { "Car up to 3.5 t" in visibleTexts() }
        check(spinner.performClick()).also { idle() }
        // AppCompatSpinner keeps its popup in the private mPopup field, so reflection is needed to
        // reach its list rows.
        val popup = AppCompatSpinner::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(spinner) as ListPopupWindow
        val row = popup.listView!!.let { list -> (0 until list.childCount).map(list::getChildAt).first { (it as TextView).text == "Motorcycle" } }
        // The touch coordinates are the row's centre within the list; a down and an up there form
        // a tap.
        val (x, y) = row.width / 2f to row.top + row.height / 2f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { popup.listView!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        runFor(Duration.ofSeconds(1))
        // The selection stays on the unit's current class, so tapping the Motorcycle row changed
        // nothing.
        assertEquals("Car up to 3.5 t", (spinner.selectedItem as VehicleClass).title)
    }

    @Test
    fun replacingAUnitNotYetDueShowsTheDeposit() {
        startLoggedIn()
        openDetails()
        // The text button opens a replacement for a unit not flagged readyForReplacement.
        click(R.id.gardabex_detail_replace_textbutton)
        runUntilScreen(BizzOrderHostActivity::class.java)
        runUntil { "AB12345" in visibleTexts() }
        submit()
        assertTrue(runUntil { "Slide to pay 0 kr." in visibleTexts() })
        assertEquals(2, account.orders.values.last().exchangeType)
    }
}
