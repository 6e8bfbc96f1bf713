/*
 * Opens PayPlateOptionsActivity with the plate id under the extra payplate_id_extra, using the
 * slide-from-right start helper.
 */
package com.gardabex.selfservice.devices.payplate

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.util.startActivitySlideFromRight

fun startOptions(activity: Activity, payPlateId: String) {
    val intent = Intent(activity, PayPlateOptionsActivity::class.java)
            .putExtra("payplate_id_extra", payPlateId)
    activity.startActivitySlideFromRight(intent)
}
