/*
 * A holder that reads its cache from another provider on every access. Holders given the same
 * provider therefore share one cache and the view models stored in it.
 */
package app.viewmodel

import androidx.databinding.ViewDataBinding
import viewmodel.ViewModelCache
import io.brivafen.mvvm.ViewModelHost
import viewmodel.HostProvider

class SharedViewModelHolder<VM : ViewModelHost, B : ViewDataBinding>(
    viewModelProvider: ViewModelHost.ViewModelFactory<out VM>,
    viewModelCacheProvider: ViewModelCache.Provider,
    host: HostProvider?
) : BaseViewModelHolder<VM, B>(viewModelProvider, host) {
    private val viewModelCacheProvider: ViewModelCache.Provider = viewModelCacheProvider

    override val viewModelCache: ViewModelCache
        get() = viewModelCacheProvider.viewModelCache

}
