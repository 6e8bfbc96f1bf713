/*
 * Fragment base that, once a subclass calls initViewModel, inflates a data binding for its layout
 * and binds a view model obtained through an OwnViewModelHolder whose factory key is a
 * per-instance cache key. The cache belongs to the host activity, which must implement
 * ViewModelCache.Provider; onAttach fetches it and passes it to the holder. onCreate restores or
 * generates the key, onCreateView binds, onStop unbinds and onDestroy destroys, each passing
 * whether a configuration change is under way. The key is written to the saved state, so a
 * recreated fragment uses the same key.
 */
package viewmodel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.viewmodel.BindingCallbacks
import app.viewmodel.OwnViewModelHolder
import fragments.isChangingConfigurations
import io.brivafen.mvvm.ViewModelHost
import java.security.SecureRandom

/**
 * Provide support for handling view models in a fragment
 */
@Suppress("MemberVisibilityCanBePrivate")
open class ViewModelFragment<VM, B> : Fragment(),
    ViewModelCache.Provider, HostProvider where VM : ViewModelHost, B : ViewDataBinding {

    private lateinit var delegate: OwnViewModelHolder<VM, B>

    private lateinit var _viewModelCache: ViewModelCache
    /**
     * Stays 0 until onCreate assigns a restored or generated key.
     */
    private var currentCacheKey: Long = 0

    private var layoutId: Int = 0
    private var variableId: Int = 0
    private var viewModelEnabled = false

    /**
     * A binding helper cache that enables observing binding property changes
     */
    private val propertyListeners = BindingCallbacks()

    override val viewModelCache: ViewModelCache
        get() = _viewModelCache

    /**
     * Subclasses may override this to supply their own key; the override is what gets saved and
     * handed to the factory.
     */
    protected open val cacheKey: Long
        get() = currentCacheKey

    override fun onStart() {
        super.onStart()
        if (viewModelEnabled) {
            delegate.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (viewModelEnabled) {
            delegate.unbindViewModel(isChangingConfigurations(this))
        }
    }

    /**
     * The current binding for this fragment
     */
    val binding: B
        get() = if (viewModelEnabled) {
            // Both getters throw IllegalStateException through error when initViewModel was never
            // called.
            delegate.getBinding()
        } else error("View Model Support is not enabled for $this")

    /**
     * The current view-model for this fragment
     */
    val viewModel: VM
        get() = if (viewModelEnabled) {
            delegate.getViewModel()
        } else error("View Model Support is not enabled for $this")

    /**
     * Initialize view model
     *
     * @param layoutId the id of this fragment's layout
     * @param variableId the binding id for this fragment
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
        delegate = OwnViewModelHolder(object : ViewModelHost.ViewModelFactory<VM> {
            // A getter rather than a stored value, so the holder sees the key set in onCreate even
            // though the factory is built earlier.
            override val key: Long
                get() = cacheKey

            override fun createViewModel(): VM = viewModelCreator.invoke()
        }, this)
    }

    fun Observable.onPropertyChange(id: Int, listener: () -> Unit): Observable {
        propertyListeners.addListener(this, id, listener)
        return this
    }

    override fun onAttach(context: Context) {
        val activity = this.activity
        // Any host activity that is not a cache provider makes attachment fail before
        // super.onAttach runs.
        if (activity is ViewModelCache.Provider) {
            _viewModelCache = activity.viewModelCache
            if (viewModelEnabled) {
                // Only set when initViewModel ran before attachment, so subclasses must call it
                // before onAttach, for example in their constructor.
                delegate.viewModelCache = viewModelCache
            }
        } else {
            throw IllegalStateException("Attached context is not a ${ViewModelCache.Provider::class.java}")
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The containsKey check matters because getLong returns 0 for a missing entry. For a new
        // key the masking stops sign extension: nextInt -1 becomes 0x00000000FFFFFFFF, and a class
        // hash of 5 shifts to 0x0000000500000000, giving 0x00000005FFFFFFFF.
        currentCacheKey = if ((savedInstanceState != null) && savedInstanceState.containsKey(MVVM_STATE_CACHE_KEY)) {
            savedInstanceState.getLong(MVVM_STATE_CACHE_KEY)
        } else {
            // class name hash in the upper 32 bits, random value in the lower 32 bits
            ((RANDOM.nextInt().toLong() and 0xffffffffL) or
                    (this::class.java.name.hashCode().toLong() shl 32))
        }

        // Runs after the key is assigned, so any key read during it gets the restored or generated
        // value rather than 0.
        if (viewModelEnabled) {
            delegate.onCreate()
        }
    }

    /**
     * Inflates with attachToParent false because the fragment system adds the returned root to the
     * container itself; the view model is then bound to that binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning null gives a fragment with no view.
        if (!viewModelEnabled) return null

        // inflate the binding
        val binding: B = DataBindingUtil.inflate(inflater, layoutId, container, false)

        // associate the binding with the view model
        delegate.bindViewModel(binding, variableId)
        return binding.root
    }

    override fun onDestroy() {
        // Listeners added through onPropertyChange are dropped first, before the superclass and
        // the holder run their destroy steps.
        propertyListeners.removeAllCallbacks()
        super.onDestroy()
        if (viewModelEnabled) {
            delegate.destroyViewModel(isChangingConfigurations(this))
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (viewModelEnabled) {
            // isCreated is checked first, so the viewModel getter is only called once the holder
            // reports a created view model; only a BaseViewModel has a payload to clear.
            if (delegate.isCreated && (viewModel is BaseViewModel<*>)) {
                (viewModel as BaseViewModel<*>).payload = null
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves cacheKey, including any subclass override, so onCreate can restore it after
        // recreation.
        outState.putLong(MVVM_STATE_CACHE_KEY, cacheKey)
    }

    override val hostObject: Any
        get() = this

    companion object {
        private const val MVVM_STATE_CACHE_KEY = "mvvm-core.cache-key"
        /**
         * One shared SecureRandom supplies the lower 32 bits of every generated key.
         */
        private val RANDOM = SecureRandom()
    }
}
