/*
 * Collects the first sign-up profile details for either a person or a company and starts email
 * verification. activate subscribes to signUpManager's pending profile; each emission is cached,
 * the bound name, contact person, email and form-valid properties are refreshed, and a snackbar
 * warns if the two emails differ. Clicks go through clickListener: radio buttons switch between
 * person and company, and the save button checks the form for the selected type. A valid save
 * clears the field that belongs to the other type, stores the profile and requests a verification
 * email. payload receives the verified address or any unhandled button id.
 */
package com.gardabex.selfservice.signup

import android.view.View
import androidx.databinding.Bindable
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.SignUpManager
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.verification.model.VerifyEmailResponse
import com.gardabex.selfservice.ws.model.ProfileOrder
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import mu.KLogger
import viewmodel.BaseViewModel

class SignUpProfilePresenter() : BaseViewModel<SignUpProfilePresenter.ProfileCallbacks>(), Injects<AppModule> {

    @get:Bindable
    var isLoading: Boolean by bindValue(false, BR.loading)

    @get:Bindable
    val hasAnyInput: Boolean
        get() = profileOrder?.let {
            it.name != null
                || it.contactPersonName != null
                || it.email != null
                || it.repeatEmail != null
        } ?: false

    @get:Bindable
    var isCompanySelected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.businessProfile)
            notifyPropertyChanged(BR.formValid)
        }

    @get:Bindable
    val contactPersonName: String
        get() = profileOrder?.contactPersonName ?: ""

    @get:Bindable
    val email: String
        get() = profileOrder?.email ?: ""

    @get:Bindable
    val repeatEmail: String
        get() = profileOrder?.repeatEmail ?: ""

    @get:Bindable
    val name: String
        get() = profileOrder?.name ?: ""

    private val logger: KLogger by required { getLoggerForTag("SignUpInitialViewModel") }
    private val analytics: AnalyticsLogger by required { analyticsLogger }
    private val notificationManager: SnackBarErrorReporter by required { router }
    private val signUpManager: SignUpManager by required { settings }
    private val stringResources: ResourceStrings by required { dispatchers }

    init {
        // This throws ModuleNotFoundException unless the registry holds an AppModule; the required
        // delegates above resolve only after inject.
        val module = ModuleRegistry.modules[AppModule::class] as? AppModule
            ?: throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
        inject(module)
    }

    private var profileOrder: ProfileOrder? = null
    /**
     * All clickable views share this listener, which dispatches on the view id.
     */
    val clickListener = View.OnClickListener { handleClick(it) }

    private fun handleClick(view: View) {
        // Clicks are ignored while a save is in flight, which prevents double submission and
        // switching type mid-save.
        if (isLoading) return
        when (view.id) {
            R.id.save_profile_button -> saveProfile()
            R.id.radio_button_one -> isCompanySelected = false
            R.id.radio_button_two -> isCompanySelected = true
            else -> {
                payload?.onButtonClicked(view.id)
            }
        }
    }

    /**
     * For example, with company selected, contactPersonName, email and repeatEmail must be
     * non-null and equal, while name is not checked.
     */
    fun isFormValid(): Boolean = if (isCompanySelected) {
        isCompanyFormValid()
    } else {
        isPersonFormValid()
    }

    private fun isPersonFormValid(): Boolean = profileOrder?.let {
        it.name != null && it.email != null && it.repeatEmail != null && emailsMatch()
    } ?: false

    /**
     * With no cached profile this is false, so both validity checks fail before activate has
     * delivered one.
     */
    private fun emailsMatch(): Boolean = profileOrder?.let {
        it.email == it.repeatEmail
    } ?: false

    private fun isCompanyFormValid(): Boolean = profileOrder?.let {
        it.contactPersonName != null && it.email != null && it.repeatEmail != null && emailsMatch()
    } ?: false

    private fun saveProfile() {
        val profileOrderRef = profileOrder ?: return
        // Saving stops silently when the form is invalid; only the mismatch snackbar from
        // updateProfileOrder tells the user why.
        if (!isFormValid()) return
        // For example, a company sign-up has its name cleared and a person sign-up has its contact
        // person cleared. businessCustomer then records the choice.
        val normalizedProfileOrder = if (isCompanySelected) {
            profileOrderRef.copy(name = null)
        } else {
            profileOrderRef.copy(contactPersonName = null)
        }.copy(businessCustomer = isCompanySelected)

        // The updated profile returned by the manager is what gets sent for email verification.
        // Because the request is disposed when the screen goes inactive, leaving mid-save cancels
        // it.
        val subscription = signUpManager.updatePendingProfile(normalizedProfileOrder)
            .flatMap { createProfileOrder(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { SignUpProfilePresenter@onSaveStarted(it) }
            .doFinally { SignUpProfilePresenter@onSaveFinished() }
            .subscribe({ SignUpProfilePresenter@onVerifyEmailSent(it) }, { SignUpProfilePresenter@onSaveError(it) })
        subscription.disposeOnInactive()
    }

    private fun onSaveError(throwable: Throwable) {
        analytics.logEvent("create_profile_email_error")
        notificationManager.showError(throwable)
        logger.error("Failed to initiate profile order", throwable)
    }

    private fun createProfileOrder(profileOrder: ProfileOrder): Single<VerifyEmailResponse> =
        signUpManager.initiateEmailVerification(profileOrder)

    private fun onSaveStarted(s: Disposable) {
        isLoading = true
    }

    private fun onSaveFinished() {
        isLoading = false
    }

    private fun onVerifyEmailSent(result: VerifyEmailResponse) {
        analytics.logEvent("create_profile_email_send")
        payload?.showVerificationEmail(result.email)
        logger.info("Successfully initiated profile order")
    }

    private fun showEmailMismatchError() {
        if (email.isEmpty() || repeatEmail.isEmpty() || emailsMatch()) return
        notificationManager.showMessage(SnackBarMessage(stringResources.getString(R.string.error_email_mismatch)))
    }

    override fun activate() {
        super.activate()
        val subscription = signUpManager.observePendingProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { this@SignUpProfilePresenter.applyPendingProfile(it) }
        subscription.disposeOnInactive()
    }

    private fun applyPendingProfile(it: ProfileOrder) {
        updateProfileOrder(it)
    }

    /**
     * This is the only place profileOrder changes, so the bound getters must be notified here or
     * the views keep stale values.
     */
    private fun updateProfileOrder(profileOrder: ProfileOrder) {
        this.profileOrder = profileOrder
        // The properties affected by the new profile order
        notifyPropertyChanged(BR.name)
        notifyPropertyChanged(BR.contactPersonName)
        notifyPropertyChanged(BR.email)
        notifyPropertyChanged(BR.repeatEmail)
        notifyPropertyChanged(BR.formValid)
        showEmailMismatchError()
    }

    fun cancelProfile() {
        // Cancelling only records an analytics event and leaves the pending profile untouched.
        analytics.logEvent("create_profile_cancel")
    }

    interface ProfileCallbacks {
        fun showVerificationEmail(emailAddress: String)
        fun onButtonClicked(id: Int)
    }

}
