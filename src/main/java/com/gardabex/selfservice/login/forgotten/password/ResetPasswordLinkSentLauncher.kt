/*
 * Opens the link-sent screen with the reset result's sentTo and the name of its sentVia medium. A
 * null result leaves both extras null, which that screen answers with the call-support layout.
 */
package com.gardabex.selfservice.login.forgotten.password

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.util.startActivityDefault
import com.gardabex.selfservice.ws.model.ForgotPassword

fun startResetPasswordLinkSent(activity: Activity, password: ForgotPassword?) {
	val intent = Intent(activity, ResetPasswordLinkSentActivity::class.java)
	intent.putExtra("com.selfserivce.gardabex.SENT_TO", password?.sentTo)
	intent.putExtra("com.selfserivce.gardabex.MEDIUM", password?.sentVia?.name)
	activity.startActivityDefault(intent)
}
