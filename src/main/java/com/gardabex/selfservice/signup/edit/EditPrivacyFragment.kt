/*
 * Hosts a NameEditViewModel in the single-input layout and sets its full-name mode from the
 * boolean argument that newInstance writes into the fragment's Bundle.
 */
package com.gardabex.selfservice.signup.edit

import android.content.Context
import android.os.Bundle
import android.view.View
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.ViewModelButtonBinding
import com.gardabex.selfservice.signup.SignUpEditPresenter
import app.coordinator.CoordinatedViewModelFragment

class EditPrivacyFragment : CoordinatedViewModelFragment<SignUpEditPresenter, NameEditViewModel, ViewModelButtonBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mode is applied only on first creation; after recreation savedInstanceState is
        // non-null and the call is skipped.
        if (savedInstanceState == null) {
            // A missing arguments Bundle and a missing key both fall back to true.
            viewModel.setFullNameMode(arguments?.getBoolean(PRIVATE_PROFILE_ARG, true) ?: true)
        }
    }

    override fun onAttach(context: Context) {
        initViewModel(R.layout.edit_single_input_fragment, BR.viewModel) { NameEditViewModel() }
        super.onAttach(context)
    }

    companion object {

        /**
         * Key shared by newInstance, which writes it, and onViewCreated, which reads it.
         */
        private const val PRIVATE_PROFILE_ARG = "is_private_profile"

        fun newInstance(isPrivate: Boolean) = EditPrivacyFragment().apply {
            arguments = Bundle().apply {
                putBoolean(PRIVATE_PROFILE_ARG, isPrivate)
            }
        }
    }
}
