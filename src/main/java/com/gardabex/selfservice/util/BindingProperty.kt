package com.gardabex.selfservice.util

import androidx.databinding.a_2
import kotlin.reflect.KProperty

class BindingProperty<R: a_2, T>(private var value: T, private val bindingId: Int) {
    operator fun getValue(thisRef: R, property: KProperty<*>): T {
        return value
    }

    operator fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        this.value = value
        // Notifies with bindingId on every set, even when the value is unchanged.
        thisRef.o(bindingId)
    }
}
