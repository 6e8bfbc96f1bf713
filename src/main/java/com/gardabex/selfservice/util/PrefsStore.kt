package com.gardabex.selfservice.util

import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * Base of preference holders: each property is a [PrefsDelegate] stored under its key in [prefs].
 */
abstract class PrefsStore(private val prefs: SharedPreferences) {

    /**
     * The type of [defaultValue] picks the getter and setter: Boolean, Int, Long, Float, otherwise
     * String (a null default reads and writes a String?).
     */
    protected inner class PrefsDelegate<T>(private val key: String, private val defaultValue: T) {
        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any, property: KProperty<*>): T = when (defaultValue) {
            is Boolean -> prefs.getBoolean(key, defaultValue)
            is Int -> prefs.getInt(key, defaultValue)
            is Long -> prefs.getLong(key, defaultValue)
            is Float -> prefs.getFloat(key, defaultValue)
            else -> prefs.getString(key, defaultValue as String?)
        } as T

        operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            prefs.edit().apply {
                when (value) {
                    is Boolean -> putBoolean(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    else -> putString(key, value as String?)
                }
            }.apply()
        }
    }
}
