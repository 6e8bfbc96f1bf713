package com.gardabex.selfservice.signup.edit

import android.text.InputType
import android.util.Patterns
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SignUpManager
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.signup.SignUpEditPresenter
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.viewmodels.PhoneNumberInputViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

/**
 * Single-input editor for the sign-up e-mail, stored in the inherited phoneNumber field.
 * EmailEditViewModel reuses it for the repeated e-mail.
 */
open class BaseEditViewModel : PhoneNumberInputViewModel<SignUpEditPresenter, Any>(), Injects<AppModule> {

    protected val signUpManager: SignUpManager by required { settings }
    private val stringResources: ResourceStrings by required { dispatchers }

    init {
        // Resolve the registered AppModule and inject it
        val module = ModuleRegistry.modules[AppModule::class]
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
        }
        inject(module)
    }

    override val inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

    /**
     * Only an empty string shows the hint; a null value shows none.
     */
    override val hint: String?
        get() = if (phoneNumber?.isEmpty() == true) stringResources.getString(R.string.entered_empty_email) else null

    override val formattedNumber: String?
        get() = stringResources.getString(R.string.edit_profile_email_title)

    override fun isInputValid(): Boolean = isValid(phoneNumber)

    /**
     * Null and text that is not an e-mail address are invalid.
     */
    fun isValid(email: String?): Boolean = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    override fun onDoneAction() {
        submit()
    }

    /**
     * Invalid input sends nothing.
     */
    open fun submit() {
        phoneNumber?.takeIf { isValid(it) }?.let { coordinatorViewModel.updateEmail(it) }
    }

    override fun activate() {
        super.activate()
        // The field is filled from the first pending profile.
        signUpManager.observePendingProfile()
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { profileOrder -> phoneNumber = profileOrder.email }
            .disposeOnInactive()
    }
}
