/*
 * Adds an Activity extension that launches the profile editor for a given request code.
 */
package com.gardabex.selfservice.signup

import android.app.Activity
import com.gardabex.selfservice.util.startActivityDefault

fun Activity.startProfileEditor(requestCode: Int) {
    startActivityDefault(ProfileEditorActivity.createIntent(this, requestCode))
}
