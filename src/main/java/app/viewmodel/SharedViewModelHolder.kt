package app.viewmodel

import androidx.databinding.ViewDataBinding
import viewmodel.ViewModelCache
import viewmodel.ViewModelHost

/**
 * Asks the provider for the cache on every call, so holders given the same provider share stored
 * view models.
 */
class SharedViewModelHolder<VM : io.brivafen.mvvm.ViewModel, B : ViewDataBinding>(
    viewModelProvider: io.brivafen.mvvm.ViewModel.ViewModelFactory<out VM>,
    viewModelCacheProvider: ViewModelCache.Provider,
    host: ViewModelHost?
) : BaseViewModelHolder<VM, B>(viewModelProvider, host) {
    private val viewModelCache: ViewModelCache.Provider = viewModelCacheProvider

    override fun getViewModelCache(): ViewModelCache =
        viewModelCache.getViewModelCache()

}
