/*
 * Fragment for a single free-text field in the order edit flow. newInstance stores an optional
 * name in arguments, and onAttach registers a SingleInputViewModel factory. On first view
 * creation, the name is copied into the view model's phoneNumber property, which that view model
 * treats as the entered text.
 */
package com.gardabex.selfservice.devices.gardabex.edit

import android.content.Context
import android.os.Bundle
import android.view.View
import app.coordinator.CoordinatedViewModelFragment
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.ViewModelButtonBinding
import com.gardabex.selfservice.devices.gardabex.GardaBexOrderEditViewModel

const val ARG_NAME: String = "arg_name"

class SingleInputFragment : CoordinatedViewModelFragment<GardaBexOrderEditViewModel,
        SingleInputViewModel, ViewModelButtonBinding>() {
    companion object {

        fun newInstance(name: String?): SingleInputFragment {
            return SingleInputFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_NAME, name)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skipped when state is restored, so the argument seeds the view model once; a null
        // argument sets phoneNumber to null.
        if (savedInstanceState == null) {
            viewModel.phoneNumber = arguments?.getString(ARG_NAME)
        }
    }

    /**
     * initViewModel runs before super.onAttach, so the view model factory is registered before the
     * base class's attach handling.
     */
    override fun onAttach(context: Context) {
        initViewModel(R.layout.edit_single_input_fragment, BR.viewModel) {
            SingleInputViewModel()
        }
        super.onAttach(context)
    }
}
