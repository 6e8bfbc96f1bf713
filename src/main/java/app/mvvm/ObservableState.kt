package app.mvvm

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

/**
 * Observables are retained outside of [ViewModel] layer, requiring a local store. The observable callbacks are only
 * relevant within a ViewModel, and should be safely registered and cleared via extensions functions
 */
internal val observables = mutableMapOf<BindableOwner, PropertyChangeRegistry>()

/**
 * Property names mapped to the field ids notified when that property is set through [BindableProperty]
 */
internal val fieldIds = mutableMapOf<BindableOwner, Map<String, IntArray>>()

internal fun BindableOwner.createObservableState() {
    // Replaces any earlier registry and drops its callbacks; the bridge below forwards each change
    // to the addPropertyListener listener for that id.
    observables[this] = PropertyChangeRegistry()
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Looked up on every change, so listeners added after creation still fire; ids without
            // one are ignored.
            listeners[this@createObservableState]?.let {
                it[propertyId]?.invoke()
            }
        }
    })
}

internal fun BindableOwner.clearObservableState() {
    observables[this]?.clear()
    observables.remove(this)
    fieldIds.remove(this)
    listeners.remove(this)
}

/**
 * Listeners registered through [BindableOwner.addPropertyListener], called when the property with their field id
 * changes
 */
internal val listeners = mutableMapOf<BindableOwner, MutableMap<Int, () -> Unit>>()
