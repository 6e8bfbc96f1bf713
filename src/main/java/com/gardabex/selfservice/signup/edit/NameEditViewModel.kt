/*
 * Edits the name of the pending sign-up profile. Activation copies the profile name into the input
 * once, the placeholder switches between full-name and company-name text, and the done action
 * sends the entered text to the coordinator. Its dependencies come from the registered AppModule
 * during construction.
 */
package com.gardabex.selfservice.signup.edit

import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SignUpManager
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.signup.SignUpEditPresenter
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.viewmodels.PhoneNumberInputViewModel
import com.gardabex.selfservice.ws.model.ProfileOrder
import io.reactivex.android.schedulers.AndroidSchedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

class NameEditViewModel : PhoneNumberInputViewModel<SignUpEditPresenter, Any>(), Injects<AppModule> {
	
	/**
	 * Picks the SignUpManager out of the module's settings member for the required delegate below.
	 */
	private object SignUpManagerSelector : (AppModule) -> SignUpManager {
		override fun invoke(appModule: AppModule) = appModule.settings
	}
	
	private val signUpManager by required(SignUpManagerSelector)
	
	private object StringResourcesSelector : (AppModule) -> ResourceStrings {
		override fun invoke(appModule: AppModule) = appModule.dispatchers
	}
	
	private val stringResources by required(StringResourcesSelector)
	/**
	 * Starts in full-name mode; false selects the company-name placeholder.
	 */
	private var fullNameMode: Boolean = true
	
	init {
		// Resolves the registered module and injects the delegates above
		val module = ModuleRegistry.modules[AppModule::class]
		if (module !is AppModule) {
			throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
		}
		inject(module)
	}
	
	fun setFullNameMode(value: Boolean) {
		fullNameMode = value
		// Refreshes the bound placeholder so a mode change shows at once.
		notifyPropertyChanged(BR.placeholder)
	}
	
	/**
	 * Only an empty string yields the empty-input message; null yields no hint.
	 */
	override val hint: String?
		get() = if (phoneNumber?.isEmpty() == true) stringResources.getString(R.string.entered_empty_input)
		else null
	override val formattedNumber: String?
		get() = stringResources.getString(
				if (fullNameMode) R.string.input_placeholder_full_name
				else R.string.input_placeholder_company_name
		)
	
	/**
	 * Null counts as invalid, and so does "".
	 */
	override fun isInputValid(): Boolean {
		return phoneNumber?.isEmpty() == false
	}
	
	override fun onDoneAction() {
		// A null input is sent as an empty string.
		coordinatorViewModel.updateName(phoneNumber ?: "")
	}
	
	override val emptyValue: String
		get() = "name"
	
	/**
	 * Because firstOrError takes a single profile and the subscription then ends, later profile
	 * changes don't overwrite what the user types; disposal also happens when the model goes
	 * inactive.
	 */
	override fun activate() {
		super.activate()
		// The first pending-profile emission fills the input with the profile name.
		signUpManager.observePendingProfile()
			.firstOrError()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { this@NameEditViewModel.onProfileOrder(it) }
			.disposeOnInactive()
	}
	
	private fun onProfileOrder(profileOrder: ProfileOrder) {
		phoneNumber = profileOrder.name
	}
}
