package com.gardabex.selfservice.signup.edit

import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SignUpManager
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.signup.SignUpEditPresenter
import com.gardabex.selfservice.util.StringResources
import com.gardabex.selfservice.util.viewmodels.PhoneNumberInputViewModel
import com.gardabex.selfservice.ws.model.ProfileOrder
import injection.Injectable
import injection.inject
import injection.required

/**
 * Edits the name field; the placeholder text switches between full-name and company-name wording.
 */
class NameEditViewModel : PhoneNumberInputViewModel<SignUpEditPresenter, Any>(), Injectable<AppModule> {
	
	private object SignUpManagerSelector : (AppModule) -> SignUpManager {
		override fun invoke(appModule: AppModule) = appModule.settings
	}
	
	private val signUpManager by required(SignUpManagerSelector)
	
	private object StringResourcesSelector : (AppModule) -> StringResources {
		override fun invoke(appModule: AppModule) = appModule.dispatchers
	}
	
	private val stringResources by required(StringResourcesSelector)
	private var fullNameMode: Boolean = true
	
	init {
		// Resolves the registered module and injects the delegates above
		val module = ModuleRegistry.modules[AppModule::class]
		// `!is` also rejects a missing entry, so construction fails here rather than when a
		// delegate is first read.
		if (module !is AppModule) {
			throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
		}
		inject(module)
	}
	
	fun setFullNameMode(value: Boolean) {
		fullNameMode = value
		notifyPropertyChanged(BR.placeholder)
	}
	
	/**
	 * Only an empty string shows the hint; a null input shows none.
	 */
	override val hint: String?
		get() = if (phoneNumberLength?.isEmpty() == true) stringResources.getString(R.string.entered_empty_input)
		else null
	override val formattedNumber: String?
		get() = stringResources.getString(
				if (fullNameMode) R.string.input_placeholder_full_name
				else R.string.input_placeholder_company_name
		)
	
	override fun isInputValid(): Boolean {
		// Null and empty input both count as invalid.
		return phoneNumberLength?.isEmpty() == false
	}
	
	override fun onDoneAction() {
		coordinatorViewModel.updateName(phoneNumberLength ?: "")
	}
	
	override fun getEmptyValue(): String? {
		return "name"
	}
	
	override fun onBind() {
		super.onBind()
		// Every pending-profile emission overwrites the current input with the profile name, until
		// the subscription is disposed on inactive.
		signUpManager.observePendingProfile()
			.C()
			.t(nb.a_2.a())
			.z { this@NameEditViewModel.onProfileOrder(it) }
			.disposeOnInactive()
	}
	
	private fun onProfileOrder(profileOrder: ProfileOrder) {
		phoneNumberLength = profileOrder.name
	}
}
