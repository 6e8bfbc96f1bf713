/*
 * Opens EditPhoneActivity with a slide-from-right transition, writing each argument under the key
 * the activity reads. String parameters default to empty, so a call that passes only the activity
 * still clears the activity's non-null reads.
 */
package com.gardabex.selfservice.profile.edit

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.util.startActivitySlideFromRight

fun startEditPhone(
    activity: Activity,
    bizzId: String? = "",
    payPlateId: String? = "",
    payPlateOrderId: String? = "",
    countryCode: String? = "",
    phone: String? = "",
    addNewPhone: Boolean? = false
) {
    val intent = Intent(activity, EditPhoneActivity::class.java).apply {
        putExtra("country_code", countryCode)
        putExtra("phone", phone)
        putExtra("bizz_id", bizzId)
        putExtra("payplate_id", payPlateId)
        putExtra("payplate_order_id", payPlateOrderId)
        putExtra("add_new_phone", addNewPhone)
    }
    activity.startActivitySlideFromRight(intent, 54274)
}
