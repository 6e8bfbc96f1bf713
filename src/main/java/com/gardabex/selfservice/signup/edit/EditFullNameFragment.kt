/*
 * Hosts a FullNameViewModel in the single-input layout. The view model is built in onAttach ahead
 * of the base attach, and newInstance supplies an empty arguments Bundle because the screen reads
 * no arguments.
 */
package com.gardabex.selfservice.signup.edit

import android.content.Context
import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.ViewModelButtonBinding
import com.gardabex.selfservice.signup.SignUpEditPresenter
import app.coordinator.CoordinatedViewModelFragment

class EditFullNameFragment : CoordinatedViewModelFragment<SignUpEditPresenter, FullNameViewModel, ViewModelButtonBinding>() {

    override fun onAttach(context: Context) {
        initViewModel(R.layout.edit_single_input_fragment, BR.viewModel) { FullNameViewModel() }
        super.onAttach(context)
    }

    companion object {

        fun newInstance(): EditFullNameFragment {
            return EditFullNameFragment().apply {
                arguments = Bundle()
            }
        }
    }

}
