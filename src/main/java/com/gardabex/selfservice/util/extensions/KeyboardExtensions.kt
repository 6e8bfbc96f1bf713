package com.gardabex.selfservice.util.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager

object KeyboardExtensions {
    /**
     * Hides the soft keyboard from the focused view, or from the window when nothing has focus.
     */
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun openIntent(context: Context, intent: Intent?) = context.handleIntent(intent)
}

fun Activity.hideKeyboard() = KeyboardExtensions.hideKeyboard(this)
