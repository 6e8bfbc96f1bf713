/*
 * Backs the address edit form. Its hint getters build inline empty-field messages from the focus
 * and text state inherited from AddressFormViewModel. activate fills the form from the pending
 * profile and the country list, and refresh pushes the current values to the coordinator view
 * model through updateAddress. Dependencies are injected from the AppModule at construction, so
 * the registry must already hold that module when the view model is created. Subscriptions last
 * only while the view model is active, through disposeOnInactive.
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
import com.gardabex.selfservice.util.viewmodels.AddressFormViewModel
import com.gardabex.selfservice.ws.model.CountryCode
import com.gardabex.selfservice.ws.model.ProfileOrder
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables

class EditAddressViewModel : AddressFormViewModel<SignUpEditPresenter, Any>() {

    private val signUpManager: SignUpManager by required { settings }
    private val countryManager: CountryRepository by required { localDataSource }
    private val stringResources: ResourceStrings by required { dispatchers }

    /**
     * The last profile received, kept so the country lookup after loading can read its countryId;
     * it is null before the first emission or when no profile is pending.
     */
    private var profileOrder: ProfileOrder? = null

    init {
        // Resolve the registered AppModule and inject it
        val module = ModuleRegistry.modules[AppModule::class]
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
        }
        inject(module)
    }

    override val zipHint: String?
        get() {
            // Appears only after the zip field has been focused once, has since lost focus, and is
            // still null or empty.
            if (zipEverFocused && !zipFocused && zipCode.isNullOrEmpty()) {
                return stringResources.getString(R.string.entered_empty_input)
            }
            return null
        }

    override val streetHint: String?
        get() {
            // Once the street field has been focused, there is no hint while it holds focus or
            // while both street and city are blank; otherwise the next check decides.
            if (streetEverFocused) {
                if (streetFocused) {
                    return null
                } else if (street.isNullOrEmpty() && city.isNullOrEmpty()) {
                    return null
                }
            }
            // For example, with street blank, city "Oslo", neither field focused and streetFilled
            // false, the empty-input message is shown.
            if (!streetFocused && street.isNullOrEmpty() && !cityFocused && !city.isNullOrEmpty() && !streetFilled) {
                return stringResources.getString(R.string.entered_empty_input)
            }
            return null
        }

    override val cityHint: String?
        get() {
            // The same message is returned whichever of city or street was focused first; if
            // neither has ever been focused, there is no hint.
            when {
                cityEverFocused -> {
                    if (!cityFocused && city.isNullOrEmpty()) {
                        return stringResources.getString(R.string.edit_address_zip_code_empty_field_error)
                    }
                }
                streetEverFocused -> {
                    if (!cityFocused && city.isNullOrEmpty()) {
                        return stringResources.getString(R.string.edit_address_zip_code_empty_field_error)
                    }
                }
                else -> {
                    return null
                }
            }
            return null
        }

    override fun refresh() {
        // Null zip code, house number and city are sent as empty strings, street is passed as it
        // is, and the country is taken from countries at countryIndex.
        coordinatorViewModel.updateAddress(
                zipCode ?: "",
                houseNumber ?: "",
                city ?: "",
                street,
                countries[countryIndex]
        )
    }

    override fun activate() {
        super.activate()
        // combineLatest emits only after both sources have emitted, then again on every later
        // emission of either one, so the form is refilled each time.
        Observables.combineLatest(signUpManager.observePendingProfile(), countryManager.countries)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProfileAndCountriesLoaded)
                .disposeOnInactive()
    }

    private fun onProfileAndCountriesLoaded(dataPair: Pair<ProfileOrder?, List<CountryCode>>) {
        applyProfileOrder(dataPair.first)
        countries = dataPair.second
        val countryId = profileOrder?.countryId
        // A country is selected only when the profile carries a countryId and the country list is
        // non-empty.
        if (countryId != null && countries.isNotEmpty()) {
            val countryIndex = countries.indexOfFirst { it.countryId == countryId }
            selectCountry(countryIndex)
        }
    }

    private fun applyProfileOrder(profileOrder: ProfileOrder?) {
        this.profileOrder = profileOrder
        // A null profile clears the stored order but leaves the current form fields untouched.
        if (profileOrder != null) {
            zipCode = profileOrder.address1
            houseNumber = profileOrder.address2
            city = profileOrder.zipCode
            street = profileOrder.city
        }
    }
}
