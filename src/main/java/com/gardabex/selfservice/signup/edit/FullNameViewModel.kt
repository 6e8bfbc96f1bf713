package com.gardabex.selfservice.signup.edit

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SignUpManager
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.signup.SignUpEditPresenter
import com.gardabex.selfservice.util.StringResources
import com.gardabex.selfservice.util.viewmodels.PhoneNumberInputViewModel
import com.gardabex.selfservice.ws.model.ProfileOrder
import delegates.Injectable
import delegates.inject
import delegates.required
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Single-input editor for the contact person's name, stored in the inherited phoneNumber field.
 */
class FullNameViewModel : PhoneNumberInputViewModel<SignUpEditPresenter, Any>(), Injectable<AppModule> {

    private val signUpManager: SignUpManager by required { settings }
    private val stringResources: StringResources by required { dispatchers }

    init {
        // Resolve the registered AppModule and inject it
        val module = ModuleRegistry.modules[AppModule::class]
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
        }
        inject(module)
    }

    /**
     * Only an empty string shows the hint. A null value, before anything is loaded or typed, shows
     * none.
     */
    override val hint: String?
        get() = if (phoneNumber?.isEmpty() == true) stringResources.getString(R.string.entered_empty_input) else null

    override fun getFormattedNumber() = stringResources.getString(R.string.input_placeholder_full_name)

    override val isInputValid: Boolean
        get() = !phoneNumber.isNullOrEmpty()

    override fun onDoneAction() {
        // A null value is sent as an empty string.
        host.updateContactName(phoneNumber ?: "")
    }

    override fun deactivate() {
        super.deactivate()
        // firstOrError takes only the first pending order, so later emissions never overwrite the
        // field. It is delivered on the main thread.
        signUpManager.pendingProfileOrder
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPendingOrderLoaded)
                .disposeOnInactive()
    }

    private fun onPendingOrderLoaded(profileOrder: ProfileOrder) {
        phoneNumber = profileOrder.contactPersonName
    }
}
