/*
 * Opens GardaBexEditDeliveryAddressActivity from the given activity through the
 * startActivitySlideFromRight helper, passing it the fixed number 26437.
 */
package com.gardabex.selfservice.devices.gardabex

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.util.startActivitySlideFromRight

fun launchEditDeliveryAddress(activity: Activity) {
    val intent = Intent(activity, GardaBexEditDeliveryAddressActivity::class.java)
    activity.startActivitySlideFromRight(intent, 26437)
}
