/*
 * Hosts a plain BaseEditViewModel in the single-input layout, built in onAttach before the base
 * attach. newInstance supplies an empty arguments Bundle and passes no other state.
 */
package com.gardabex.selfservice.signup.edit

import android.content.Context
import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.ViewModelButtonBinding
import com.gardabex.selfservice.signup.SignUpEditPresenter
import app.coordinator.CoordinatedViewModelFragment

class EditSingleInputFragment : CoordinatedViewModelFragment<SignUpEditPresenter, BaseEditViewModel, ViewModelButtonBinding>() {

    override fun onAttach(context: Context) {
        initViewModel(R.layout.edit_single_input_fragment, BR.viewModel) { BaseEditViewModel() }
        super.onAttach(context)
    }

    companion object {

        fun newInstance() = EditSingleInputFragment().apply {
            arguments = Bundle()
        }
    }

}
