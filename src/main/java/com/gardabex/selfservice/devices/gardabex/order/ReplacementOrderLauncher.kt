/*
 * Opens the order host activity in replacement mode by passing REPLACEMENT's name under the
 * "bizz_order_state" extra.
 */
package com.gardabex.selfservice.devices.gardabex.order

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.ws.model.BizzOrderState

fun launchReplacement(activity: Activity) {
    activity.startActivity(
        Intent(activity, BizzOrderHostActivity::class.java)
            .putExtra("bizz_order_state", BizzOrderState.REPLACEMENT.name)
    )
}
