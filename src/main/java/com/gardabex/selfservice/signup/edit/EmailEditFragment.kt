/*
 * Shows the email edit form: before the base attach runs it registers the single-input layout, the
 * dispatchers binding variable and a factory for EmailEditViewModel, and create returns an
 * instance with an empty arguments bundle.
 */
package com.gardabex.selfservice.signup.edit

import android.content.Context
import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.ViewModelButtonBinding
import com.gardabex.selfservice.signup.SignUpEditPresenter
import app.coordinator.CoordinatedViewModelFragment

class EmailEditFragment : CoordinatedViewModelFragment<SignUpEditPresenter, EmailEditViewModel, ViewModelButtonBinding>() {
	
	override fun onAttach(context: Context) {
		initViewModel(R.layout.edit_single_input_fragment, BR.dispatchers) { EmailEditViewModel() }
		super.onAttach(context)
		
	}
	
	companion object Factory {
		fun create(): EmailEditFragment {
			return EmailEditFragment().apply { arguments = Bundle() }
		}
	}
	
}
