/*
 * Opens BulkReplaceCardActivity under request code 291, the same code CreditCardListActivity uses
 * for direct card edits, so one result handler serves both paths.
 */
package com.gardabex.selfservice.devices.creditcard

import android.app.Activity
import android.content.Intent

object BulkReplaceCardNavigator{
    fun start(activity: Activity, identificationNumber: String, isBizz: Boolean) {
        val intent = Intent(activity, BulkReplaceCardActivity::class.java)
        intent.putExtra("id_number", identificationNumber)
        intent.putExtra("is_bizz", isBizz)

        // request code handled in CreditCardListActivity.onActivityResult
        activity.startActivityForResult(intent, 291)
    }
}
