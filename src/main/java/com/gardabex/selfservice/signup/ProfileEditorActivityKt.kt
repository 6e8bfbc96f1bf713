package com.gardabex.selfservice.signup

import android.app.Activity
import com.gardabex.selfservice.util.startActivityWithDefaults

/**
 * The request code goes into the intent, not startActivityForResult.
 */
fun Activity.startProfileEditor(requestCode: Int) {
    startActivityWithDefaults(ProfileEditorActivity.createIntent(this, requestCode))
}
