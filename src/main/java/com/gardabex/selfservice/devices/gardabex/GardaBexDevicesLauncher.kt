/*
 * Opens GardaBexDevicesActivity with a fade transition, either bare or carrying a GardaBex number
 * and a payment flag.
 */
package com.gardabex.selfservice.devices.gardabex

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.util.startActivityWithFade

fun launch(activity: Activity) {
    val intent = Intent(activity, GardaBexDevicesActivity::class.java)
    activity.startActivityWithFade(intent)
}

/**
 * Sends the same extra keys, bundle_gardabex_id and bundle_show_payment, that launchDetail sends.
 */
fun launchWithNumber(activity: Activity, gardabexNumber: String, showPayment: Boolean = false) {
    val intent = Intent(activity, GardaBexDevicesActivity::class.java)
          .putExtra("bundle_gardabex_id", gardabexNumber)
          .putExtra("bundle_show_payment", showPayment)
    activity.startActivityWithFade(intent)
}
