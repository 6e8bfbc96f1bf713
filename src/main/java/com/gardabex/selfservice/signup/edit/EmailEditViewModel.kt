/*
 * Edits the email held in the pending sign-up profile, starting from its repeat-email value.
 */
package com.gardabex.selfservice.signup.edit

import com.gardabex.selfservice.ws.model.ProfileOrder
import io.reactivex.android.schedulers.AndroidSchedulers

class EmailEditViewModel : BaseEditViewModel() {
	override fun submit() {
		phoneNumber?.lowercase()?.takeIf { isValid(it) }?.let { formattedValue ->
			coordinatorViewModel.changeEmail(formattedValue)
		}
	}
	
	override fun activate() {
		super.activate()
		signUpManager.observePendingProfile()
			.firstOrError()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { this@EmailEditViewModel.onRepeatEmail(it) }
			.disposeOnInactive()
	}
	
	private fun onRepeatEmail(profileOrder: ProfileOrder) {
		phoneNumber = profileOrder.repeatEmail
	}
}
