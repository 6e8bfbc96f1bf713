/*
 * Starts PayPlateDevicesActivity with a fade transition, either plainly or with a pay plate id and
 * a show-payment flag passed as intent extras.
 */
package com.gardabex.selfservice.devices.payplate

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.util.startActivityWithFade

fun launchPayPlateDevices(activity: Activity) {
    val intent = Intent(
        activity,
        PayPlateDevicesActivity::class.java
    )
    activity.startActivityWithFade(intent)
}

/**
 * showPayment defaults to false, so callers that pass only the id still send the flag extra, set
 * to false.
 */
fun launchPayPlateDevicesWithPayment(activity: Activity, payPlateId: String, showPayment: Boolean = false) {
    val intent = Intent(
        activity,
        PayPlateDevicesActivity::class.java
    ).putExtra("bundle_payplate_id", payPlateId)
        .putExtra("bundle_payplate_show_payment", showPayment)

    activity.startActivityWithFade(intent)
}
