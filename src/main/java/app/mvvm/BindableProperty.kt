/*
 * Delegate holding a bindable value; each accepted write notifies field ids, then runs the change
 * callback.
 */
package app.mvvm

import kotlin.reflect.KProperty

class BindableProperty<in R : BindableOwner, T>(
    private val ownerViewModel: R,
    private val initialValue: T,
    private val skipIfEqual: Boolean,
    private val propertyId: Int?,
    private val onChange: (old: T, new: T) -> Unit
) {

    private var value: T = initialValue

    operator fun getValue(thisRef: R, property: KProperty<*>): T {
        return value
    }

    operator fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        // With skipIfEqual, an equal write returns early, with no notification and no onChange.
        if (skipIfEqual && this.value == value) return
        val oldValue = this.value
        this.value = value
        propertyId?.let(thisRef::notifyPropertyChanged)
        // Also notifies every extra field id registered for this property's name.
        fieldIds[ownerViewModel]
            ?.get(property.name)
            ?.forEach(thisRef::notifyPropertyChanged)
        onChange(oldValue, value)
    }
}
