/*
 * Opens EditVehicleActivity with a slide-from-right transition. pay_plate_id is always written,
 * empty by default, so the activity's non-null read succeeds, and isPayPlateOrder=true suppresses
 * that screen's view event.
 */
package com.gardabex.selfservice.profile.edit

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.util.startActivitySlideFromRight

fun startEditVehicle(
    activity: Activity,
    payPlateId: String = "",
    isPayPlateOrder: Boolean = false
) {
    val intent = Intent(activity, EditVehicleActivity::class.java)
    intent.putExtra("pay_plate_id", payPlateId)
    intent.putExtra("is_payplate_order_extra", isPayPlateOrder)
    activity.startActivitySlideFromRight(intent, 26547)
}
