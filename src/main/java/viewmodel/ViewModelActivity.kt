package viewmodel

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import app.viewmodel.BindingCallbacks
import app.viewmodel.MapViewModelCache
import app.viewmodel.SharedViewModelHolder
import io.brivafen.mvvm.ViewModelHost

/**
 * Provide support for handling view models in an activity
 */
@Suppress("MemberVisibilityCanBePrivate")
open class ViewModelActivity<VM, B> : AppCompatActivity(), ViewModelCache.Provider,
    HostProvider where VM : ViewModelHost, B : ViewDataBinding {

    private lateinit var viewModelDelegate: SharedViewModelHolder<VM, B>
    private var layoutId: Int = 0
    private var variableId: Int = 0
    private var viewModelEnabled = false

    private val delegateHolder = MapViewModelCache()

    /**
     * A binding helper cache that enables observing binding property changes
     */
    private val propertyListeners = BindingCallbacks()

    private class ViewModelSource<VM : ViewModelHost>(
            private val creator: () -> VM
    ) : ViewModelHost.ViewModelFactory<VM> {
        // The activity's view model always uses key 0.
        override val key: Long = 0

        override fun createViewModel(): VM = creator.invoke()
    }

    override val viewModelCache: ViewModelCache
        get() = delegateHolder.viewModelCache

    /**
     * Handed to the recreated activity, which reads it back from
     * lastCustomNonConfigurationInstance in onCreate.
     */
    override fun onRetainCustomNonConfigurationInstance(): Any? = delegateHolder.getCache()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate, because fragments restored there read viewModelCache in
        // their onAttach.
        delegateHolder.setCache(lastCustomNonConfigurationInstance)
        super.onCreate(savedInstanceState)
        // initViewModel must be called before this runs. Otherwise view model support stays off
        // and no content view is set.
        if (viewModelEnabled) {
            viewModelDelegate.onCreate()

            // inflate the binding
            val binding: B = DataBindingUtil.setContentView(this, layoutId)

            // associate the binding with the view model
            viewModelDelegate.bindViewModel(binding, variableId)
        }
    }

    override fun onDestroy() {
        // Property listeners are dropped before the view model is destroyed.
        propertyListeners.removeAllCallbacks()
        super.onDestroy()
        if (viewModelEnabled) {
            // Tells the holder whether the activity is only being recreated for a configuration
            // change.
            viewModelDelegate.destroyViewModel(isChangingConfigurations)
        }
    }

    override fun onStart() {
        super.onStart()
        if (viewModelEnabled) {
            viewModelDelegate.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (viewModelEnabled) {
            viewModelDelegate.unbindViewModel(isChangingConfigurations)
        }
    }

    /**
     * The current binding for this activity
     */
    val binding: B
        get() = if (viewModelEnabled) {
            // Throws if initViewModel was never called.
            viewModelDelegate.getBinding()
        } else error("View Model Support is not enabled for $this")

    /**
     * The current view-model for this activity
     */
    val viewModel: VM
        get() = if (viewModelEnabled) {
            viewModelDelegate.getViewModel()
        } else error("View Model Support is not enabled for $this")

    /**
     * Initialize view model
     *
     * @param layoutId the id of this activity's layout
     * @param variableId the binding id for this activity
     * @param viewModelCreator a function that returns a newly created view-model of type [VM]
     */
    protected fun initViewModel(
            @LayoutRes layoutId: Int,
            variableId: Int,
            viewModelCreator: () -> VM
    ) {
        viewModelEnabled = true
        this.layoutId = layoutId
        this.variableId = variableId
        // Must run before onCreate, which checks viewModelEnabled and uses the delegate.
        viewModelDelegate = SharedViewModelHolder(ViewModelSource(viewModelCreator), this, this)
    }

    protected val isViewModelEnabled: Boolean
        get() = viewModelEnabled

    override val hostObject: Any
        get() = this

    /**
     * Listeners registered here stay until onDestroy removes them.
     */
    fun Observable.onPropertyChange(id: Int, listener: () -> Unit): Observable {
        propertyListeners.addListener(this, id, listener)
        return this
    }

}
