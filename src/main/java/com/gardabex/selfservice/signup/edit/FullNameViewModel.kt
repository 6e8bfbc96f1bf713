/*
 * Edits the profile's contact person name, holding it in the phoneNumber text field inherited from
 * PhoneNumberInputViewModel. On activate it loads the name from the first pending-profile
 * emission. onDoneAction sends the current text to the coordinator through updateContactName.
 * Construction throws ModuleNotFoundException unless the registry holds an AppModule.
 */
package com.gardabex.selfservice.signup.edit

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SignUpManager
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.signup.SignUpEditPresenter
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.viewmodels.PhoneNumberInputViewModel
import com.gardabex.selfservice.ws.model.ProfileOrder
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.android.schedulers.AndroidSchedulers

class FullNameViewModel : PhoneNumberInputViewModel<SignUpEditPresenter, Any>(), Injects<AppModule> {

    private val signUpManager: SignUpManager by required { settings }
    private val stringResources: ResourceStrings by required { dispatchers }

    init {
        // Resolve the registered AppModule and inject it
        val module = ModuleRegistry.modules[AppModule::class]
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
        }
        inject(module)
    }

    override val hint: String?
        get() = if (phoneNumber?.isEmpty() == true) stringResources.getString(R.string.entered_empty_input) else null

    /**
     * Returns the full-name placeholder string whatever the current input is.
     */
    override val formattedNumber: String? get() = stringResources.getString(R.string.input_placeholder_full_name)

    override fun isInputValid(): Boolean = !phoneNumber.isNullOrEmpty()

    override fun onDoneAction() {
        // Null text is sent as an empty string, although isInputValid rejects both null and empty.
        coordinatorViewModel.updateContactName(phoneNumber ?: "")
    }

    override fun activate() {
        super.activate()
        // firstOrError takes a single emission, so later changes to the pending profile do not
        // overwrite what the user has typed.
        signUpManager.observePendingProfile()
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPendingOrderLoaded)
                .disposeOnInactive()
    }

    private fun onPendingOrderLoaded(profileOrder: ProfileOrder) {
        phoneNumber = profileOrder.contactPersonName
    }
}
