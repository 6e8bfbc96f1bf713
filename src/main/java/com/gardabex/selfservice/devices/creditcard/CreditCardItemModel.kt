/*
 * Turns one Identification into the display values for a credit card row: type name, masked number
 * in groups of four, a formatted expiry with its visibility, and a color, icon and message
 * resource picked by card state. Every value is computed once in the constructor, and the three
 * resource ids have only private setters.
 */
package com.gardabex.selfservice.devices.creditcard

import android.view.View
import com.gardabex.selfservice.R
import com.gardabex.selfservice.ws.model.Identification
import com.gardabex.selfservice.ws.model.Identification.CreditCardState
import com.google.common.base.Splitter

class CreditCardItemModel(identification: Identification) {

    /**
     * If the state matches none of the branches below, this keeps warning red and the icon and
     * message ids stay 0.
     */
    var colorResId: Int = R.color.warning_red
        private set
    val creditCardTypeName: String
    val maskedNumber: String
    val expiryVisibility: Int
    val expiryDate: String
    var iconResId: Int = 0
        private set
    var messageResId: Int = 0
        private set

    init {
        creditCardTypeName = identification.creditCardTypeName ?: ""
        if (identification.creditCardExpiryDate != null) {
            // Presence is tested on the expiry date, but the text is built from month and year, so
            // month 3 and year 7 give "03 / 07".
            expiryDate = String.format("%1\$02d / %2\$02d", identification.creditCardExpiryMonth, identification.creditCardExpiryYear)
            // 0 is the value of View.VISIBLE.
            expiryVisibility = 0
        } else {
            expiryDate = ""
            expiryVisibility = View.INVISIBLE
        }

        // masked number in blocks of four, each followed by a space
        val sb = StringBuilder()
        if (identification.creditCardMaskedNumber != null) {
            // "123456789" yields "1234 5678 9 ", with the trailing space kept. A null number
            // leaves the string empty.
            for (s in Splitter.fixedLength(4).split(identification.creditCardMaskedNumber)) {
                sb.append(s).append(" ")
            }
        }
        maskedNumber = sb.toString()

        when (identification.creditCardState) {
            CreditCardState.OK -> {
                colorResId = R.color.green
                iconResId = R.drawable.ic_ok_icon
                messageResId = R.string.credit_card_everything_ok
            }
            CreditCardState.EXPIRE_SOON -> {
                colorResId = R.color.green
                iconResId = R.drawable.ic_warning_symbol
                messageResId = R.string.credit_card_expire_soon
            }
            CreditCardState.EXPIRED -> {
                colorResId = R.color.warning_red
                iconResId = R.drawable.ic_warning_symbol
                messageResId = R.string.credit_card_expired
            }
            CreditCardState.BLOCKED -> {
                colorResId = R.color.warning_red
                iconResId = R.drawable.ic_warning_symbol
                messageResId = R.string.credit_card_blocked
            }
        }
    }
}
