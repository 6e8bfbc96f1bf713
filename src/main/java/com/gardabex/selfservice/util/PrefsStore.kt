package com.gardabex.selfservice.util

import android.content.SharedPreferences
import com.gardabex.selfservice.core.preferences.PrefsDelegate

/**
 * Base of a store whose properties are declared with PrefsDelegate and kept in [preferences].
 */
open class PrefsStore(val preferences: SharedPreferences) {

    internal val delegates = mutableListOf<PrefsDelegate<*>>()

    /**
     * Reads each declared value once, so it is decrypted and cached before it is first needed.
     */
    fun initialize() = delegates.forEach { it.read(this) }

    /**
     * Removes every stored value; each property reads its default again.
     */
    fun clear() = preferences.edit().clear().apply()
}
