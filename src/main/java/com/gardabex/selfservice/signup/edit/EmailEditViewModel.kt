package com.gardabex.selfservice.signup.edit

import com.gardabex.selfservice.ws.model.ProfileOrder

class EmailEditViewModel : BaseEditViewModel() {
	override fun submit() {
		// Lowercased before validation, so the check and the sent value agree. Null or invalid
		// input sends nothing.
		text?.toLowerCase()?.takeIf { isValid(it) }?.let { formattedValue ->
			coordinatorViewModel.changeEmail(formattedValue)
		}
	}
	
	override fun onBind() {
		super.onBind()
		signUpManager.observePendingProfile()
			.C()
			.t(nb.a_2.a())
			.z { this@EmailEditViewModel.onRepeatEmail(it) }
			.disposeOnInactive()
	}
	
	private fun onRepeatEmail(profileOrder: ProfileOrder) {
		// The field is filled from repeatEmail.
		text = profileOrder.repeatEmail
	}
}
