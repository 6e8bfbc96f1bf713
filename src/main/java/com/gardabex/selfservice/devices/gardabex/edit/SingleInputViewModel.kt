package com.gardabex.selfservice.devices.gardabex.edit

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.inject
import com.gardabex.selfservice.devices.gardabex.GardaBexOrderEditViewModel
import com.gardabex.selfservice.util.viewmodels.PhoneNumberInputViewModel
import injector.Injectable
import injector.required

class SingleInputViewModel : PhoneNumberInputViewModel<GardaBexOrderEditViewModel, Any>(), Injectable<CombinedModule> {
    private val stringResources by required { stringResources }

    override val hint: String
        get() = stringResources.getString(R.string.gardabex_edit_hint)

    init {
        inject(CombinedModule::class)
    }

    override fun isInputValid(): Boolean {
        return !phoneNumber.isNullOrEmpty()
    }

    override fun onDoneAction() {
        phoneNumber?.let {
            viewModel.updateName(it)
        }
    }
}
