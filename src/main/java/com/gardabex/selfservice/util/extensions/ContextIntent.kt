package com.gardabex.selfservice.util.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

/**
 * Starts [intent] when there is one and an app takes it; true when it was started.
 */
fun Context.handleIntent(intent: Intent?): Boolean =
    intent != null && try {
        startActivity(intent)
        true
    } catch (_: ActivityNotFoundException) {
        false
    }
