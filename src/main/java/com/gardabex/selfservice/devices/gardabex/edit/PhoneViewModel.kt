package com.gardabex.selfservice.devices.gardabex.edit

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.inject
import com.gardabex.selfservice.devices.gardabex.GardaBexOrderEditViewModel
import com.gardabex.selfservice.util.viewmodels.CountryPhoneNumberInputViewModel
import injector.Injectable
import injector.required
import io.reactivex.android.schedulers.AndroidSchedulers

class PhoneViewModel : CountryPhoneNumberInputViewModel<GardaBexOrderEditViewModel, Any>(), Injectable<AppModule> {

    private val stringResources by required { stringResources }
    private val countryManager by required { localDataSource }

    init {
        inject(AppModule::class)
    }

    override val error: String?
        get() {
            val phoneNumber = phoneNumber
            return when {
                phoneNumber == null -> null
                phoneNumber.isEmpty() -> stringResources.getString(R.string.entered_empty_input)
                else -> null
            }
        }

    override fun onDoneAction() {
        viewModel.updatePhone(phoneCountryCode ?: "", phoneNumber ?: "")
    }

    override fun activate() {
        super.activate()
        disposeOnInactive(
            countryManager.countries.observeOn(AndroidSchedulers.mainThread()).subscribe { list ->
                setCountryCodes(list.filter { it.phoneCountryCode != null })
                if (phoneCountryCode != null) {
                    selectedCountryIndex = list.indexOfFirst { it.phoneCountryCode == phoneCountryCode }
                }
            }
        )
    }
}
