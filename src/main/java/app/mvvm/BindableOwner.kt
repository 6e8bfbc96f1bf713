package app.mvvm

import android.os.Looper
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

/**
 * Change state lives in module-level maps keyed by this owner, created and cleared through the
 * ObservableState extensions.
 */
interface BindableOwner : BaseViewModel, Observable {

    /**
     * Exists only between createObservableState and clearObservableState; reading it outside that
     * window fails.
     */
    private val bindableState: PropertyChangeRegistry
        get() = observables[this] ?: error("Observable callbacks not initialized")

    /**
     * Bindable property delegate, responsible for notifying changes to any callbacks registered through
     * [addOnPropertyChangedCallback]
     */
    fun <T> bindable(
        initialValue: T,
        propertyId: Int? = null,
        /**
         * When true, callbacks won't be notified to a change where the value doesn't change
         */
        skipIfEqual: Boolean = true,
        onChange: (old: T, new: T) -> Unit = { _, _ -> }
    ): BindableProperty<BindableOwner, T>
            = BindableProperty(this, initialValue, skipIfEqual, propertyId, onChange)

    /**
     * Notify callbacks registered through [addOnPropertyChangedCallback] that a property has changed, with an identifier
     * of [fieldId]
     */
    fun notifyPropertyChanged(fieldId: Int) {
        bindableState.notifyCallbacks(this, fieldId, null)
    }

    /**
     * Register a [listener] to be called when the property identified by [fieldId] changes
     */
    fun addPropertyListener(fieldId: Int, listener: () -> Unit) = apply {
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "This method should only be called from Main Thread. Current thread: ${Thread.currentThread().name}"
        }
        if (listeners[this] == null)
            listeners[this] = mutableMapOf()
        // One listener per field id, so registering the same id again replaces the earlier
        // listener. Listeners may be added before createObservableState.
        listeners[this]?.put(fieldId, listener)
    }

    /**
     * Register a callback to be notified of property changes. Changed properties are found based on the [fieldId]
     * callback parameter
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        // Unlike removal, adding a callback before createObservableState fails rather than being
        // ignored.
        bindableState.add(callback)
    }

    /**
     * Remove a callback to no longer be notified of property changes
     */
    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        // The observable state won't exist until createObservableState has been called
        if (observables[this] != null)
            bindableState.remove(callback)
    }
}
