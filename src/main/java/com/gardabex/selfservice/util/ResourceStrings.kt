package com.gardabex.selfservice.util

import android.content.Context
import androidx.annotation.StringRes

/**
 * String lookup through the given Context, so view models and repositories can read resources
 * without holding a view.
 */
class ResourceStrings(private val context: Context) {
    fun getString(@StringRes id: Int): String = context.getString(id)

    /**
     * The arguments fill the format placeholders of the string, e.g. "%1\$s".
     */
    fun getFormattedString(@StringRes id: Int, vararg args: Any?): String = context.getString(id, *args)

    fun formatString(@StringRes id: Int, vararg args: Any?): String = getFormattedString(id, *args)
}
