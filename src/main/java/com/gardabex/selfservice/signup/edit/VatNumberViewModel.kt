package com.gardabex.selfservice.signup.edit

import android.text.InputType
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SignUpManager
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.signup.SignUpEditPresenter
import com.gardabex.selfservice.util.StringResources
import com.gardabex.selfservice.util.viewmodels.PhoneNumberInputViewModel
import com.gardabex.selfservice.ws.model.ProfileOrder
import inject.Injectable
import inject.attachModule
import inject.required

class VatNumberViewModel : PhoneNumberInputViewModel<SignUpEditPresenter, Any>(), Injectable<AppModule> {

  override val inputType = InputType.TYPE_CLASS_NUMBER

  private val signUpManager: SignUpManager by required { settings }
  private val stringResources: StringResources by required { dispatchers }

  init {
    // Look up the registered app module and inject it into this component
    val moduleType = AppModule::class
    val module = ModuleRegistry.modules[moduleType]
    // Construction fails fast with ModuleNotFoundException when no AppModule is registered; the
    // required fields are only read by methods, after this block has attached the module.
    if (module !is AppModule) {
      throw ModuleNotFoundException("Module of type ${moduleType.java.simpleName} not found")
    }
    attachModule(module)
  }

  override fun getHint(): String? {
    val input = phoneNumber
    // A null number gives no hint; only an entered but empty number shows the empty-input message.
    return if (input != null && input.isEmpty()) {
      stringResources.getString(R.string.entered_empty_input)
    } else null
  }

  override fun getFormattedNumber(): String {
    return stringResources.getString(R.string.input_placeholder_cvr)
  }

  /**
   * Null and empty both count as invalid, so submit never needs the empty fallback on valid input.
   */
  override fun isInputValid(): Boolean = !phoneNumber.isNullOrEmpty()

  override fun submit() {
    presenter.updateVatNumber(this.phoneNumber ?: "")
  }

  override fun deactivate() {
    super.deactivate()

    // On deactivation the pending order's VAT number is copied back into the field; the
    // subscription is disposed when the model is inactive.
    signUpManager.pendingProfileOrder
      .C()
      .t(nb.a_2.a())
      .z(this::onPendingProfileOrder)
      .disposeOnInactive()
  }

  private fun onPendingProfileOrder(order: ProfileOrder) {
    phoneNumber = order.vatNumber
  }
}
