/*
 * Builds the intent for EditNameActivity, putting in the identification number and both mode flags
 * under the keys its onCreate reads, and starts it through startActivitySlideFromRight with
 * request code 9234.
 */
package com.gardabex.selfservice.devices

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.util.startActivitySlideFromRight

fun start(activity: Activity, identificationNumber: String = "", isBizz: Boolean = false, isPayPlateOrder: Boolean = false) {
  val intent = Intent(activity, EditNameActivity::class.java)
  intent.putExtra("identification_number_extra", identificationNumber)
  intent.putExtra("is_bizz_extra", isBizz)
  intent.putExtra("is_payplate_order_extra", isPayPlateOrder)
  activity.startActivitySlideFromRight(intent, 9234)
}
