/*
 * Opens the credit card list screen with a fade, passing the identification number and flag as
 * extras under keys the activity must read back.
 */
package com.gardabex.selfservice.devices.creditcard

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.util.startActivityWithFade

fun start(activity: Activity, identificationNumber: String, isGardabex: Boolean) {
    val intent = Intent(activity, CreditCardListActivity::class.java)
    intent.putExtra("identification_number_extra", identificationNumber)
            .putExtra("is_gardabex_extra", isGardabex)
    activity.startActivityWithFade(intent)
}
