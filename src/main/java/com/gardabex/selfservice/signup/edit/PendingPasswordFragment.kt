/*
 * Shows the pending-profile password form: on attach it registers that layout, the dispatchers
 * binding variable and a factory for PasswordEditViewModel, then runs the base attach, and create
 * returns an instance with an empty arguments bundle.
 */
package com.gardabex.selfservice.signup.edit

import android.content.Context
import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.EditFormBindingBase
import com.gardabex.selfservice.signup.SignUpEditPresenter
import app.coordinator.CoordinatedViewModelFragment

class PendingPasswordFragment : CoordinatedViewModelFragment<SignUpEditPresenter, PasswordEditViewModel, EditFormBindingBase>() {
	
	override fun onAttach(context: Context) {
		initViewModel(R.layout.edit_pending_profile_password_fragment, BR.dispatchers) { PasswordEditViewModel() }
		super.onAttach(context)
	}
	
	companion object Factory {
		fun create(): PendingPasswordFragment {
			return PendingPasswordFragment().apply { arguments = Bundle() }
		}
	}
}
