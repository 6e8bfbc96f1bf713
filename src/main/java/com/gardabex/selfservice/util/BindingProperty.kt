package com.gardabex.selfservice.util

import androidx.databinding.BaseObservable
import kotlin.reflect.KProperty

class BindingProperty<R: BaseObservable, T>(private var value: T, private val bindingIds: IntArray) {
    operator fun getValue(thisRef: R, property: KProperty<*>): T {
        return value
    }

    operator fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        this.value = value
        // Notifies every bindingId on every set, even when the value is unchanged.
        bindingIds.forEach(thisRef::notifyPropertyChanged)
    }
}

/**
 * Property delegate for a data-binding field: `var x: T by bindValue(initial, BR_ID)`; setting x
 * notifies the field id.
 */
fun <T> bindValue(initialValue: T, fieldId: Int) = BindingProperty<BaseObservable, T>(initialValue, intArrayOf(fieldId))

/** As [bindValue], notifying each of [fieldIds] on every set. */
fun <T> bindValue(initialValue: T, fieldIds: IntArray) = BindingProperty<BaseObservable, T>(initialValue, fieldIds)

fun <T> bindable(initialValue: T, fieldId: Int) = bindValue(initialValue, fieldId)

fun <T> bindable(initialValue: T, fieldIds: IntArray) = bindValue(initialValue, fieldIds)

/** A nullable field (a resource id, a text, a listener) that starts as null. */
fun <T> bindResource(fieldId: Int) = bindValue<T?>(null, fieldId)

fun <T> bindResource(initialValue: T, fieldId: Int) = bindValue(initialValue, fieldId)

fun <T> bindNullable(fieldId: Int) = bindResource<T>(fieldId)
