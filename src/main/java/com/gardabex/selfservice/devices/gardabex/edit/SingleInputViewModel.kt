/*
 * Reuses the phone-number input view model for a name. The text lives in phoneNumber, and it is
 * valid only when non-empty. formattedNumber always returns a fixed hint string, and done hands
 * the text to the coordinator's updateName.
 */
package com.gardabex.selfservice.devices.gardabex.edit

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.devices.gardabex.GardaBexOrderEditViewModel
import com.gardabex.selfservice.util.viewmodels.PhoneNumberInputViewModel
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

class SingleInputViewModel : PhoneNumberInputViewModel<GardaBexOrderEditViewModel, Any>(), Injects<CombinedModule> {
    private val stringResources by required { dispatchers }

    override val formattedNumber: String
        get() = stringResources.getString(R.string.gardabex_edit_hint)

    init {
        inject(ModuleRegistry.modules[CombinedModule::class] as CombinedModule)
    }

    override fun isInputValid(): Boolean {
        return !phoneNumber.isNullOrEmpty()
    }

    override fun onDoneAction() {
        // Null skips the update, but an empty string is still passed on, since only isInputValid
        // rejects it.
        phoneNumber?.let {
            coordinatorViewModel.updateName(it)
        }
    }
}
