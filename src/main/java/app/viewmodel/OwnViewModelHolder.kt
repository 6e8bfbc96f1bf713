package app.viewmodel

import androidx.databinding.ViewDataBinding
import viewmodel.ViewModelCache
import viewmodel.ViewModelHost

class OwnViewModelHolder<VM : io.brivafen.mvvm.ViewModel, B : ViewDataBinding>(
    viewModelProvider: io.brivafen.mvvm.ViewModel.ViewModelFactory<out VM>,
    host: ViewModelHost?
) : BaseViewModelHolder<VM, B>(viewModelProvider, host) {
    private lateinit var _viewModelCache: ViewModelCache


    override fun getViewModelCache(): ViewModelCache = _viewModelCache

    /**
     * Must be called before onCreate, which reads this lateinit cache.
     */
    fun setViewModelCache(value: ViewModelCache) {
        _viewModelCache = value
    }
}
