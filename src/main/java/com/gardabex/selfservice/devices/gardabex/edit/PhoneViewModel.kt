/*
 * Backs the phone step. It loads countries and keeps only those with a phone country code for the
 * spinner. It shows a hint for empty input and, when done, forwards the code and number to the
 * coordinator's updatePhone.
 */
package com.gardabex.selfservice.devices.gardabex.edit

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.devices.gardabex.GardaBexOrderEditViewModel
import com.gardabex.selfservice.util.viewmodels.CountryPhoneNumberInputViewModel
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.android.schedulers.AndroidSchedulers

class PhoneViewModel : CountryPhoneNumberInputViewModel<GardaBexOrderEditViewModel, Any>(), Injects<AppModule> {

    private val stringResources by required { dispatchers }
    private val countryManager by required { localDataSource }

    init {
        inject(ModuleRegistry.modules[AppModule::class] as AppModule)
    }

    /**
     * Only a non-null empty number yields the message; null and any non-empty text give no hint.
     */
    override val hint: String?
        get() {
            val phoneNumber = phoneNumber
            return when {
                phoneNumber == null -> null
                phoneNumber.isEmpty() -> stringResources.getString(R.string.entered_empty_input)
                else -> null
            }
        }

    override fun onDoneAction() {
        // A null code or number is sent as an empty string, so updatePhone always receives
        // non-null values.
        coordinatorViewModel.updatePhone(phoneCountryCode ?: "", phoneNumber ?: "")
    }

    override fun activate() {
        super.activate()
        // Each emission replaces countryCodes. The index is searched in the same filtered list, so
        // it lines up with the spinner rows. For example, entries [no code, +1, +44] with code +44
        // give index 1, and an unmatched code gives -1. The subscription is handed to
        // disposeOnInactive.
        countryManager.countries.observeOn(AndroidSchedulers.mainThread()).subscribe { list ->
                countryCodes = list.filter { it.phoneCountryCode != null }
                if (phoneCountryCode != null) {
                    selectedCountryIndex = list.filter { it.phoneCountryCode != null }.indexOfFirst { it.phoneCountryCode == phoneCountryCode }
                }
            }.disposeOnInactive()
    }
}
