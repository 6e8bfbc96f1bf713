/*
 * Lets the adapter's footer button report an add-card tap to its owner.
 */
package com.gardabex.selfservice.devices.payplate

interface PayPlateCallback {
    fun onAddCardClicked()
}
