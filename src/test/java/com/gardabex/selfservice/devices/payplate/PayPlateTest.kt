package com.gardabex.selfservice.devices.payplate

import android.widget.CheckBox
import com.gardabex.selfservice.R
import com.gardabex.selfservice.devices.DeviceScreenTest
import com.gardabex.selfservice.profile.edit.EditVehicleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.backend.Plate

/** The pay-by-plate jobs I1–I5 (and J3, a card for the order) from the program's start, logged in. */
class PayPlateTest : DeviceScreenTest() {

    private val id = "PP7001"
    private val plate: Plate get() = account.plate(id)!!

    /** Lists the customer's pay plates (one, seeded by [seed]) and opens its details. */
    private fun openDetails(seed: Plate.() -> Unit = {}) {
        startLoggedIn { payPlate("AB12345", internalId = id) { reference = "Family car"; card("4571000000000001", 12, 40); seed() } }
        launchPayPlateDevices(current)
        runUntilScreen(PayPlateDevicesActivity::class.java)
        waitFor("Family car")
        clickRow("Family car")
        runUntilScreen(PayPlateDetailActivity::class.java)
        waitFor("AB12345 / Volkswagen Golf")
    }

    /** Changes the plate on the vehicle screen (of a plate or of an order) and saves it. */
    private fun changeVehicle(plateNumber: String) {
        runUntilScreen(EditVehicleActivity::class.java)
        typeInto(plateNumber)
        waitFor("Toyota Proace")
        submit()
        back()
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
    }

    @Test
    fun activatingAPlateActiveElsewhereShowsItIsInUse() {
        backend.state.account("87654321", "b@example.com", "secret2") { payPlate("AB12345") }
        openDetails { agreementStatus = 1 }
        click(R.id.payplate_block_unblock_tile)
        confirmDialog()
        assertTrue(runUntil { dialog().isShowing && shadowOf(dialog()).title.toString() == "Licence plate already in use" })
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
        assertEquals(listOf("CD23456"), account.plates.map { it.carRegistrationNumber })
        submit()
        assertTrue(runUntil { current.isFinishing })
    }
}
