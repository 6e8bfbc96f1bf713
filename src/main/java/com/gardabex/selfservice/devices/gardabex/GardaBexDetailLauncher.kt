/*
 * Starts GardaBexDetailActivity for one GardaBex number, passing the number and a payment flag as
 * intent extras; the flag defaults to false.
 */
package com.gardabex.selfservice.devices.gardabex

import android.app.Activity
import android.content.Intent

fun launchDetail(activity: Activity, gardabexNumber: String, showPayment: Boolean = false) {
    activity.startActivity(Intent(activity, GardaBexDetailActivity::class.java)
                              .putExtra("bundle_gardabex_id", gardabexNumber)
                              .putExtra("bundle_show_payment", showPayment))
}
