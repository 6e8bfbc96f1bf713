package com.gardabex.selfservice.signup.edit

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SignUpManager
import com.gardabex.selfservice.core.data.CountryManager
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.signup.SignUpEditPresenter
import com.gardabex.selfservice.util.StringResources
import com.gardabex.selfservice.util.adapter.CountryPhoneCodeAdapter
import com.gardabex.selfservice.util.viewmodels.CountryPhoneNumberInputViewModel
import com.gardabex.selfservice.ws.model.CountryCode
import com.gardabex.selfservice.ws.model.ProfileOrder
import injection.Injectable
import injection.inject
import injection.required

class PhoneEditViewModel(
		val countryCodeAdapter: CountryPhoneCodeAdapter
) :
	CountryPhoneNumberInputViewModel<SignUpEditPresenter, Any>(),
	Injectable<AppModule> {
	
	private object PhoneStringResourcesSelector : (AppModule) -> StringResources {
		override fun invoke(appModule: AppModule) = appModule.dispatchers
	}
	
	private val stringResources by required(PhoneStringResourcesSelector)
	
	private object PhoneSignUpManagerSelector : (AppModule) -> SignUpManager {
		override fun invoke(appModule: AppModule) = appModule.settings
	}
	
	private val signUpManager by required(PhoneSignUpManagerSelector)
	
	private object CountryManagerSelector : (AppModule) -> CountryManager {
		override fun invoke(appModule: AppModule): CountryManager = appModule.localDataSource
	}
	
	private val countryManager by required(CountryManagerSelector)
	
	init {
		// Resolves the registered module and injects the delegates above
		val module = ModuleRegistry.modules[AppModule::class]
		if (module !is AppModule) {
			throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
		}
		inject(module)
	}
	
	/**
	 * Null input gives no hint; only an empty string gives the empty-input message.
	 */
	override val hint: String?
		get() {
			return phoneNumberLength?.let {
				if (it.isEmpty()) stringResources.getString(R.string.entered_empty_input)
				else null
			}
		}
	
	override fun onDoneAction() {
		// A missing country code or number is sent as an empty string.
		coordinatorViewModel.updatePhone(
				countryCodes[selectedCountryIndex].phoneCountryCode ?: "", phoneNumberLength ?: ""
		)
	}
	
	private fun onCountriesLoaded(result: Pair<ProfileOrder, List<CountryCode>>) {
		// Countries without a phone code are dropped, so every adapter entry carries one. The
		// adapter gets this same filtered list.
		setCountryCodes(result.second.filter { it.phoneCountryCode != null })
		countryCodeAdapter.countryCodes = countryCodes
		result.first.let { profileOrder ->
			setPhoneNumber(profileOrder.cellPhone)
			// The selection is changed only when the profile has a country code. It is matched by
			// phone code against the filtered list.
			profileOrder.cellPhoneCountryCode?.let { code ->
				setSelectedCountryIndex(
						countryCodes.indexOfFirst { it.phoneCountryCode == code }
				)
			}
		}
	}
	
	override fun onBind() {
		super.onBind()
		// Emits the pending profile together with the latest country list
		ic.c_2.a(
				signUpManager.observePendingProfile(),
				countryManager.countries
		)
			.W(nb.a_2.a())
			.c0 {
				// Runs on each combined emission, so a new profile or country list resets the
				// number and selection.
				this@PhoneEditViewModel.onCountriesLoaded(it)
			}
			.disposeOnInactive()
	}
}
