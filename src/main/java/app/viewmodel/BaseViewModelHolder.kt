/*
 * Holds one view model for a screen through its lifecycle: onCreate reuses the instance cached
 * under the factory key or creates and stores a new one, bindViewModel puts it into a data-binding
 * variable, onStart activates it, unbindViewModel deactivates it, and destroyViewModel destroys
 * and evicts it. Calls must come in that order, and each step throws IllegalStateException when
 * the created or bound flag shows an earlier step was skipped. With forRecreate true,
 * deactivation, destruction and eviction are skipped, so the cached instance survives for the next
 * onCreate. Subclasses decide which cache is used.
 */
package app.viewmodel

import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import viewmodel.BaseViewModel
import viewmodel.ViewModelCache
import io.brivafen.mvvm.ViewModelHost
import viewmodel.HostProvider

abstract class BaseViewModelHolder<VM : ViewModelHost, B : ViewDataBinding>(
    private val viewModelProvider: ViewModelHost.ViewModelFactory<out VM>,
    private val lifecycleCallbacks: HostProvider?
) : ViewModelCache.Provider {
    /**
     * Set by onCreate and cleared by destroyViewModel; the other steps check it before touching
     * the view model.
     */
    private var created = false
    /**
     * Set only after setVariable succeeds, so onStart and unbindViewModel need a successful
     * bindViewModel first.
     */
    private var bound = false
    private var viewModel: VM? = null
    private var binding: B? = null

    private fun createViewModel(): VM {
        val vm = viewModelProvider.createViewModel()
        viewModelCache.store(viewModelProvider.key, vm)
        return vm
    }

    val isCreated: Boolean
        get() = created

    /**
     * Throws NullPointerException before onCreate or after destroyViewModel, because the field is
     * null then.
     */
    fun getViewModel(): VM = viewModel!!

    fun bindViewModel(dataBinding: B, viewModelBinderName: Int) {
        if (!created)
            throw IllegalStateException("ViewModel is unavailable: did you call onCreate()?")
        binding = dataBinding
        // setVariable returns false when the layout has no variable with this id, and that becomes
        // an IllegalArgumentException.
        if (!getBinding().setVariable(viewModelBinderName, getViewModel())) {
            throw IllegalArgumentException("Unable to set ViewModel to the provided variable name: $viewModelBinderName")
        }
        bound = true
    }

    fun destroyViewModel(forRecreate: Boolean) {
        if (!created)
            throw IllegalStateException("ViewModel is unavailable: did you call onCreate()?")

        if (!forRecreate) {
            // A final destroy is allowed only once the view model is INACTIVE, which
            // unbindViewModel(false) arranges.
            if (getViewModel().state != ViewModelHost.ViewModelState.INACTIVE)
                throw IllegalStateException("View model is ${getViewModel().state}: did you call onStop()")

            getViewModel().destroy()

            viewModelCache.evict(viewModelProvider.key)
        }

        // The payload is cleared on both paths, so the host object is not kept by a cached view
        // model.
        if (getViewModel() is BaseViewModel<*>)
            (getViewModel() as BaseViewModel<*>).payload = null

        created = false
        viewModel = null
    }

    fun unbindViewModel(forRecreate: Boolean) {
        if (!created)
            throw IllegalStateException("ViewModel is unavailable: did you call onCreate()?")

        if (!bound)
            throw IllegalStateException("Binding is unavailable: did you call onBindingCreated()?")

        if (!forRecreate) {
            getViewModel().deactivate()
        }
    }

    @Suppress("UNCHECKED_CAST")
    @CallSuper
    open fun onCreate() {

        // A cached entry of another type fails the safe cast and falls through to creating a new
        // instance.
        viewModel = viewModelCache.peek(viewModelProvider.key) as? VM
            ?: createViewModel()
        created = true

        if (lifecycleCallbacks != null) {
            if (getViewModel() is BaseViewModel<*>)
                (getViewModel() as BaseViewModel<Any>).payload = lifecycleCallbacks.hostObject
        }
    }

    @CallSuper
    open fun onStart() {
        if (!created)
            throw IllegalStateException("ViewModel is unavailable: did you call onCreate()?")
        if (!bound)
            throw IllegalStateException("Binding is unavailable: did you call onBindingCreated()?")

        // Activates only when the view model is not already ACTIVE, so calling onStart twice does
        // not activate twice.
        if (getViewModel().state != ViewModelHost.ViewModelState.ACTIVE) {
            getViewModel().activate()
        }
    }

    abstract override val viewModelCache: ViewModelCache

    fun getBinding(): B = binding!!
}
