package com.gardabex.selfservice.devices.payplate

import android.app.Activity
import android.content.Intent

// 3354 is the request code of the detail screen's result
fun startDetail(activity: Activity, payPlateId: String, showPayment: Boolean = false) {
    // A caller handling the result must check for 3354. showPayment is false when omitted.
    activity.startActivityForResult(Intent(activity, PayPlateDetailActivity::class.java)
            .putExtra("bundle_payplate_id", payPlateId)
            .putExtra("bundle_payplate_show_payment", showPayment), 3354)
}
