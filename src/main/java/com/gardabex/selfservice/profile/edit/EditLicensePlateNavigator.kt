/*
 * Launches EditLicensePlateActivity with a slide-from-right transition, passing bizz_id and
 * is_commuter under the keys the activity reads back.
 */
package com.gardabex.selfservice.profile.edit

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.util.startActivitySlideFromRight

fun startEditLicensePlate(activity: Activity, bizzId: String, isCommuter: Boolean) {
    val intent = Intent(activity, EditLicensePlateActivity::class.java)
        .putExtra("bizz_id", bizzId)
        .putExtra("is_commuter", isCommuter)
    activity.startActivitySlideFromRight(intent, 958)
}
