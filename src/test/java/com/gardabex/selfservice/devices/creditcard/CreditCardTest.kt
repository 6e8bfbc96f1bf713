package com.gardabex.selfservice.devices.creditcard

import com.gardabex.selfservice.R
import com.gardabex.selfservice.devices.DeviceScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.backend.Account

/** The payment-card jobs J1 and J2 for a pay plate (J3 runs in PayPlateTest's order). */
class CreditCardTest : DeviceScreenTest() {

    private val id = "PP7001"

    /** Opens a pay plate's card screen (with the [seed]'s other units) and asks to change the card. */
    private fun changeCard(seed: Account.() -> Unit = {}) {
        startLoggedIn {
            payPlate("AB12345", internalId = id) { reference = "Family car"; card("4571000000000001", 12, 40) }
            seed()
        }
        start(current, id, false)
        runUntilScreen(CreditCardListActivity::class.java)
        waitFor("Visa", "4571 00XX XXXX 0001 ")
        click(R.id.change_credit_card_button)
    }

    @Test
    fun changeTheCardThroughTheDialog() {
        changeCard()
        useCardDialog("5100000000000008")
        back()
        assertTrue(messageShown("The payment card for pay by plate has been updated"))
        assertEquals("510000XXXXXX0008", account.plate(id)!!.card!!.maskedNumber)
        waitFor("Mastercard", "5100 00XX XXXX 0008 ")
    }

    @Test
    fun aCancelledDialogKeepsTheCard() {
        changeCard()
        useCardDialog(null)
        back()
        assertTrue(messageShown("The payment card could not be updated. Please try again."))
        assertEquals("457100XXXXXX0001", account.plate(id)!!.card!!.maskedNumber)
    }

    @Test
    fun replaceTheCardOnEveryUnitThatSharesIt() {
        changeCard { gardaBex("3086010000000001") { reference = "Work car"; card("4571000000000001", 12, 40) } }
        runUntilScreen(BulkReplaceCardActivity::class.java)
        waitFor("This payment card is also used on 1 other units. Do you want to replace it on all of them?")
        submit()
        useCardDialog("5100000000000008")
        back()
        back()
        assertTrue(messageShown("The payment card has also been updated on one other unit"))
        assertEquals(listOf("510000XXXXXX0008", "510000XXXXXX0008"), listOf(account.plate(id)!!, account.bizz("3086010000000001")!!).map { it.card!!.maskedNumber })
    }
}
