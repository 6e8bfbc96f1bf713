package app.coordinator

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import io.brivafen.mvvm.ViewModelHost
import viewmodel.ViewModelActivity
import viewmodel.ViewModelFragment

/** Fragment that is associated with a specific Activity whose ViewModel MUST be of the CVM type parameter of
 * the ViewModel for this Fragment. */
open class CoordinatedViewModelFragment<CVM : ViewModelHost, VM : CoordinatedViewModelHost<CVM, *>, B : ViewDataBinding> : ViewModelFragment<VM, B>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // CVM is erased, so this cast only checks that the host is a ViewModelActivity; a
        // mismatched CVM fails later, on use.
        try {
            @Suppress("UNCHECKED_CAST")
            viewModel.coordinatorViewModel = (activity as ViewModelActivity<CVM, *>).viewModel
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement OnHeadlineSelectedListener")
        }
    }
}
