/*
 * Starts the confirmation screen in a fresh task and clears the existing one, so back cannot
 * return to earlier login screens.
 */
package com.gardabex.selfservice.login.confirm

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.util.startActivityDefault

fun Activity.startConfirmInformation() {
	val intent = Intent(this, ConfirmInformationActivity::class.java).apply {
		addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
	}
	startActivityDefault(intent)
}
