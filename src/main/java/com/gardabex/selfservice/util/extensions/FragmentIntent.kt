/*
 * Passes an intent to the host activity's handleIntent, and returns false when the fragment has no
 * activity.
 */
package com.gardabex.selfservice.util.extensions

import android.content.Intent
import androidx.fragment.app.Fragment

fun Fragment.isIntentHandled(intent: Intent?) = activity?.handleIntent(intent) ?: false
