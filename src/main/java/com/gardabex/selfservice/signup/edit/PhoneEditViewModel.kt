/*
 * Edits the pending profile's mobile number with a country code picker. Activation joins the
 * pending profile with the country list. Each joined result refills the adapter, the number and
 * the selected country. The done action sends the selected phone code and the number to the
 * coordinator.
 */
package com.gardabex.selfservice.signup.edit

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SignUpManager
import com.gardabex.selfservice.core.data.CountryRepository
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.signup.SignUpEditPresenter
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.adapter.CountryPhoneCodeAdapter
import com.gardabex.selfservice.util.viewmodels.CountryPhoneNumberInputViewModel
import com.gardabex.selfservice.ws.model.CountryCode
import com.gardabex.selfservice.ws.model.ProfileOrder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

/**
 * Supplied by the fragment, which also sets it on the spinner, so updates made here reach the
 * view.
 */
class PhoneEditViewModel(
		val countryCodeAdapter: CountryPhoneCodeAdapter
) :
	CountryPhoneNumberInputViewModel<SignUpEditPresenter, Any>(),
	Injects<AppModule> {
	
	private object PhoneStringResourcesSelector : (AppModule) -> ResourceStrings {
		override fun invoke(appModule: AppModule) = appModule.dispatchers
	}
	
	private val stringResources by required(PhoneStringResourcesSelector)
	
	private object PhoneSignUpManagerSelector : (AppModule) -> SignUpManager {
		override fun invoke(appModule: AppModule) = appModule.settings
	}
	
	private val signUpManager by required(PhoneSignUpManagerSelector)
	
	private object CountryManagerSelector : (AppModule) -> CountryRepository {
		override fun invoke(appModule: AppModule): CountryRepository = appModule.localDataSource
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
	
	override val hint: String?
		get() {
			// Null input gives no hint; only an empty string gives the empty-input message.
			return phoneNumber?.let {
				if (it.isEmpty()) stringResources.getString(R.string.entered_empty_input)
				else null
			}
		}
	
	override fun onDoneAction() {
		// The index points into the same filtered list the adapter shows, so it picks the country
		// the user sees selected.
		coordinatorViewModel.updatePhone(
				countryCodes[selectedCountryIndex].phoneCountryCode ?: "", phoneNumber ?: ""
		)
	}
	
	private fun onCountriesLoaded(result: Pair<ProfileOrder, List<CountryCode>>) {
		// Dropping countries without a phone code keeps this list and the adapter's list in the
		// same order, so their indices match. For example, [A +1, B none, C +44] becomes [A, C],
		// and a profile code of +44 selects index 1.
		countryCodes = result.second.filter { it.phoneCountryCode != null }
		countryCodeAdapter.setCountryCodes(countryCodes)
		result.first.let { profileOrder ->
			phoneNumber = profileOrder.cellPhone
			// The selection is changed only when the profile has a country code found in the
			// filtered list. It is matched by phone code against the filtered list.
			profileOrder.cellPhoneCountryCode?.let { code ->
				countryCodes.indexOfFirst { it.phoneCountryCode == code }
						.takeIf { it >= 0 }
						?.let { selectedCountryIndex = it }
			}
		}
	}
	
	/**
	 * combineLatest emits again when either source changes, so while the model is active a later
	 * profile or country update replaces the number and the selection again.
	 */
	override fun activate() {
		super.activate()
		// Emits the pending profile together with the latest country list
		Observables.combineLatest(
				signUpManager.observePendingProfile(),
				countryManager.countries
		)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				this@PhoneEditViewModel.onCountriesLoaded(it)
			}
			.disposeOnInactive()
	}
}
