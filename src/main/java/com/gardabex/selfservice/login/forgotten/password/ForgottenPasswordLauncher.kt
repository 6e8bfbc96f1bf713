/*
 * Opens the forgotten-password screen with a slide-up, passing the username under the extra that
 * ForgottenPasswordActivity reads. The username may be null.
 */
package com.gardabex.selfservice.login.forgotten.password

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.util.startActivitySlideUp

fun startForgottenPassword(activity: Activity, username: String?) {
	val intent = Intent(activity, ForgottenPasswordActivity::class.java)
	intent.putExtra("USERNAME", username)
	activity.startActivitySlideUp(intent)
}
