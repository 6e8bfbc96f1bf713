/*
 * Builds VatNumberViewModel on the shared single-input layout with the dispatchers binding
 * variable and registers it before the base attach runs; create returns an instance with an empty
 * arguments bundle.
 */
package com.gardabex.selfservice.signup.edit

import android.content.Context
import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.ViewModelButtonBinding
import com.gardabex.selfservice.signup.SignUpEditPresenter
import app.coordinator.CoordinatedViewModelFragment

class RepeatEmailFragment : CoordinatedViewModelFragment<SignUpEditPresenter, VatNumberViewModel, ViewModelButtonBinding>() {
	
	override fun onAttach(context: Context) {
		initViewModel(R.layout.edit_single_input_fragment, BR.dispatchers) { VatNumberViewModel() }
		super.onAttach(context)
	}
	
	companion object Factory {
		fun create(): RepeatEmailFragment {
			return RepeatEmailFragment().apply { arguments = Bundle() }
		}
	}
}
