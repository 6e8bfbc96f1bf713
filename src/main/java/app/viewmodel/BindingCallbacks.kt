/*
 * Routes data-binding property changes to per-field lambdas. addListener files a lambda under an
 * observable and a field id, and the first listener for an observable attaches one callback. That
 * callback looks up the changed field id and runs its lambda. removeAllCallbacks detaches every
 * callback and clears both maps, so listeners must be added again afterwards.
 */
package app.viewmodel

import androidx.databinding.Observable

class BindingCallbacks {

    /**
     * One callback per observable, kept so removeAllCallbacks can detach it later.
     */
    private var callbacks: MutableMap<Observable, Observable.OnPropertyChangedCallback>? = null

    /**
     * Adding a second lambda for the same observable and field id replaces the first.
     */
    private var listeners: MutableMap<Observable, MutableMap<Int, () -> Unit>>? = null

    private fun registerCallback(observable: Observable) {
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, i: Int) {
                // Runs the listener registered for the changed property, if there is one
                listeners!![observable]!!.entries
                    .firstOrNull { it.key == i }
                    ?.value
                    ?.invoke()
            }
        }
        (callbacks ?: mutableMapOf<Observable, Observable.OnPropertyChangedCallback>().also {
            callbacks = it
        })[observable] = callback
        observable.addOnPropertyChangedCallback(callback)
    }

    /**
     * Detaches the callbacks and clears both maps.
     */
    fun removeAllCallbacks() {
        if (callbacks != null) {
            for ((key, value) in callbacks!!) {
                key.removeOnPropertyChangedCallback(value)
            }
            callbacks!!.clear()
        }
        listeners?.clear()
    }

    fun addListener(observable: Observable, fieldId: Int, listener: () -> Unit) {
        listeners = listeners ?: mutableMapOf<Observable, MutableMap<Int, () -> Unit>>().also { listeners = it }

        val oListeners = listeners!![observable] ?: mutableMapOf<Int, () -> Unit>().also {
            listeners!![observable] = it
            // Runs only when an observable's inner map is created, so each observable gets exactly
            // one callback.
            registerCallback(observable)
        }
        oListeners[fieldId] = listener
    }


}
