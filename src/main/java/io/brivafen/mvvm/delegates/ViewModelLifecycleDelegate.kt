/*
 * Connects an Android lifecycle owner to the view model holder base class. Create and start events
 * go straight to the base. Stop unbinds the view model and destroy destroys it. Both pass whether
 * the owner is in the middle of a configuration change, read from whatever kind of owner sent the
 * event.
 */
package io.brivafen.mvvm.delegates

import android.app.Activity
import android.app.DialogFragment
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.viewmodel.BaseViewModelHolder
import io.brivafen.mvvm.ViewModelHost
import lifecycle.DialogFragmentHelper
import lifecycle.FragmentHelper
import viewmodel.ViewModelCache

class ViewModelLifecycleDelegate<VM : ViewModelHost, B : ViewDataBinding> protected constructor(
    viewModelProvider: ViewModelHost.ViewModelFactory<out VM>
) : BaseViewModelHolder<VM, B>(viewModelProvider, null), LifecycleObserver {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before anything uses it.
     */
    override lateinit var viewModelCache: ViewModelCache

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate() {
        super.onCreate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        // The flag is read from the owner at the moment the destroy event arrives.
        destroyViewModel(isChangingConfigurations(owner))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart() {
        super.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        unbindViewModel(isChangingConfigurations(owner))
    }

    /**
     * Checks the owner type branch by branch and returns the first match. An owner that is none of
     * these types gives false, which is treated as a real stop or destroy.
     */
    private fun isChangingConfigurations(owner: LifecycleOwner): Boolean {
        if (owner is Fragment) {
            return FragmentHelper.isChangingConfigurations(owner)
        } else if (owner is android.app.Fragment) {
            return FragmentHelper.isChangingConfigurations(owner)
        } else if (owner is androidx.fragment.app.DialogFragment) {
            return DialogFragmentHelper.isChangingConfigurations(owner)
        } else if (owner is DialogFragment) {
            return DialogFragmentHelper.isChangingConfigurations(owner)
        } else if (owner is Activity) {
            return owner.isChangingConfigurations
        }
        return false
    }
}
