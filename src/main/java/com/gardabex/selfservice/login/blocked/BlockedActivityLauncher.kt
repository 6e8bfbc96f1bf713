/*
 * Builds the intent that opens BlockedActivity, storing the state by its enum name under the same
 * extra keys that activity reads.
 */
package com.gardabex.selfservice.login.blocked

import android.app.Activity
import android.content.Intent
import com.gardabex.selfservice.login.blocked.BlockedActivity.BlockedState
import com.gardabex.selfservice.util.startActivityWithTransition

fun start(
    activity: Activity,
    blockedState: BlockedState,
    title: String? = null,
    message: String? = null,
    readMoreUrl: String? = null
) {
    val intent = Intent(activity, BlockedActivity::class.java).apply {
        putExtra("BLOCKED_STATE", blockedState.name)
        // Null arguments are still put; getStringExtra then returns null, and the activity keeps
        // the view model's defaults.
        putExtra("TITLE", title)
        putExtra("MESSAGE", message)
        putExtra("READ_MORE_URL", readMoreUrl)
    }
    activity.startActivityWithTransition(intent)
}
