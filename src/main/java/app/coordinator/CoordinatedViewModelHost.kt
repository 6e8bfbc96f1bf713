package app.coordinator

import io.brivafen.mvvm.ViewModelHost
import viewmodel.BaseViewModel

/** ViewModel that is associated with a specific Activity whose ViewModel MUST be of the CVM type parameter of the host. */
open class CoordinatedViewModelHost<CVM : ViewModelHost, C : Any> : BaseViewModel<C>() {
    /**
     * Assigned in CoordinatedViewModelFragment.onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coordinatorViewModel: CVM
}
