/*
 * Drives a numbers-only input field for the VAT number in the sign-up edit flow. It reuses the
 * phone-number input base and keeps the entered value in its phoneNumber field. On activation the
 * field is filled from the pending profile order. Input counts as valid only when it is not empty,
 * and the done action passes the text to the coordinator. Its dependencies come from the
 * registered app module, which is injected when the object is built.
 */
package com.gardabex.selfservice.signup.edit

import android.text.InputType
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SignUpManager
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.signup.SignUpEditPresenter
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.viewmodels.PhoneNumberInputViewModel
import com.gardabex.selfservice.ws.model.ProfileOrder
import io.reactivex.android.schedulers.AndroidSchedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

class VatNumberViewModel : PhoneNumberInputViewModel<SignUpEditPresenter, Any>(), Injects<AppModule> {

  override val inputType = InputType.TYPE_CLASS_NUMBER

  private val signUpManager: SignUpManager by required { settings }
  private val stringResources: ResourceStrings by required { dispatchers }

  init {
    // Look up the registered app module and inject it into this component
    val moduleType = AppModule::class
    val module = ModuleRegistry.modules[moduleType]
    // A missing registry entry gives null, which also fails this check, so construction stops here
    // rather than leaving the injected properties unresolved.
    if (module !is AppModule) {
      throw ModuleNotFoundException("Module of type ${moduleType.java.simpleName} not found")
    }
    inject(module)
  }

  override val hint: String? get() {
    val input = phoneNumber
    // Only an empty value gets the warning hint; a null value, meaning nothing was entered or
    // loaded yet, shows no hint.
    return if (input != null && input.isEmpty()) {
      stringResources.getString(R.string.entered_empty_input)
    } else null
  }

  override val formattedNumber: String? get() {
    return stringResources.getString(R.string.input_placeholder_cvr)
  }

  override fun isInputValid(): Boolean = !phoneNumber.isNullOrEmpty()

  override fun onDoneAction() {
    // A null value is sent as an empty string.
    coordinatorViewModel.updateVatNumber(this.phoneNumber ?: "")
  }

  override fun activate() {
    super.activate()

    // On activation the pending order's VAT number is copied into the field; the
    // subscription is disposed when the model is inactive.
    signUpManager.observePendingProfile()
      .firstOrError()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(this::onPendingProfileOrder)
      .disposeOnInactive()
  }

  private fun onPendingProfileOrder(order: ProfileOrder) {
    phoneNumber = order.vatNumber
  }
}
