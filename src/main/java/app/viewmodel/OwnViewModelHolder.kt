/*
 * A holder whose cache is assigned from outside through a settable property. It must be set before
 * onCreate, since reading the lateinit field earlier throws.
 */
package app.viewmodel

import androidx.databinding.ViewDataBinding
import viewmodel.ViewModelCache
import io.brivafen.mvvm.ViewModelHost
import viewmodel.HostProvider

class OwnViewModelHolder<VM : ViewModelHost, B : ViewDataBinding>(
    viewModelProvider: ViewModelHost.ViewModelFactory<out VM>,
    host: HostProvider?
) : BaseViewModelHolder<VM, B>(viewModelProvider, host) {
    private lateinit var _viewModelCache: ViewModelCache


    override var viewModelCache: ViewModelCache
        get() = _viewModelCache
        set(value) {
            _viewModelCache = value
        }
}
