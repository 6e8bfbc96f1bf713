package com.gardabex.selfservice.core.preferences

import com.gardabex.selfservice.util.PrefsStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A value of a PrefsStore, kept under [key] in its preferences; [defaultValue] is read while none
 * is stored. The type of the default picks the getter and putter: a null default means a String.
 */
class PrefsDelegate<T>(private val key: String, private val defaultValue: T) : ReadWriteProperty<PrefsStore, T> {

    operator fun provideDelegate(thisRef: PrefsStore, property: KProperty<*>): PrefsDelegate<T> =
        apply { thisRef.delegates.add(this) }

    override fun getValue(thisRef: PrefsStore, property: KProperty<*>): T = read(thisRef)

    @Suppress("UNCHECKED_CAST")
    fun read(store: PrefsStore): T = with(store.preferences) {
        when (defaultValue) {
            is Boolean -> getBoolean(key, defaultValue)
            is Int -> getInt(key, defaultValue)
            is Long -> getLong(key, defaultValue)
            is Float -> getFloat(key, defaultValue)
            else -> getString(key, defaultValue as String?)
        } as T
    }

    override fun setValue(thisRef: PrefsStore, property: KProperty<*>, value: T) {
        thisRef.preferences.edit().apply {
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
