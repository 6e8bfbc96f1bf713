/*
 * Backs the edit-profile screen with bindable fields that are filled from the repository's profile
 * stream while the view model is active. Each emitted profile is stored and then copied into the
 * display fields. Changing the newsletter toggle compares the new value with the stored profile
 * and, when they differ, sends an updated copy to the repository, shows a loading flag during the
 * request, and reverts the toggle if it fails. Clicks go to the view payload. Collaborators come
 * from the registered CombinedModule in init, which throws if none is registered.
 */
package com.gardabex.selfservice.profile.nav_edit

import android.view.View
import androidx.annotation.IdRes
import androidx.databinding.Bindable
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.bindResource
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.util.formatAddress
import com.gardabex.selfservice.util.formatPhoneNumber
import com.gardabex.selfservice.ws.model.Profile
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.android.schedulers.AndroidSchedulers
import viewmodel.BaseViewModel

class EditProfileViewModel : BaseViewModel<EditProfileViewModel.EditProfileView>(), Injects<CombinedModule> {
    private val analytics: AnalyticsLogger by required(EditProfileAnalyticsResolver)
    private val profileManager: ProfileRepository by required(EditProfileProfileManagerResolver)
    private val notificationManager: SnackBarErrorReporter by required(EditProfileNotificationResolver)
    private val stringResources: ResourceStrings by required(EditProfileStringResourcesResolver)

    @get:Bindable
    var name: String? by bindResource(BR.name)

    @get:Bindable
    var email: String? by bindResource(BR.email)

    @get:Bindable
    var phoneNumber: String? by bindResource(BR.phoneNumber)

    @get:Bindable
    var address: String? by bindResource(BR.address)

    @get:Bindable
    var contact by bindValue("", BR.contact)

    @get:Bindable
    var isBusinessCustomer by bindValue(false, BR.businessCustomer)

    /**
     * True only when both the business flag and the profile's contact-edit flag are set; its
     * change is announced through BR.contactVisible in setupVariables.
     */
    val isContactEditable
        get() = isBusinessCustomer && contactEditable

    /**
     * The setter ignores repeated values, so only a real change notifies and reaches
     * updateAcceptOfferEmail, which reads the stored profile and so needs one to have arrived.
     */
    @get:Bindable
    var isAcceptOfferEmail = false
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.newsletterAccepted)
            updateAcceptOfferEmail()
        }

    @get:Bindable
    var isLoadingVisibility by bindValue(false, BR.loadingVisibility)

    /**
     * The phone row receives the raw country code and number kept from the profile, never the
     * formatted text; every other view sends only its id.
     */
    val onClickListener = View.OnClickListener {
        if (it.id == R.id.edit_profile_phone_number) {
            payload?.editPhoneNumber(cellPhoneCountryCode, cellPhone)
        } else {
            payload?.onViewClicked(it.id)
        }
    }

    interface EditProfileView {
        fun onViewClicked(@IdRes id: Int)
        fun editPhoneNumber(cellPhoneCountryCode: String, cellPhone: String)
    }

    /**
     * Set on every emission before setupVariables runs, so the newsletter comparison always uses
     * the latest profile.
     */
    private lateinit var profile: Profile
    private var contactEditable = false
    private var cellPhoneCountryCode = ""
    private var cellPhone = ""

    init {
        val module = ModuleRegistry.modules[CombinedModule::class] as? CombinedModule
                ?: throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        inject(module) // inject the CombinedModule
    }

    override fun activate() {
        super.activate()
        // Because profile is stored first, setting isAcceptOfferEmail in setupVariables finds a
        // match: stored true, toggle false becomes true, and true equals true, so no update is
        // sent.
        profileManager.getProfileObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { profile = it }
                .subscribe { setupVariables(it) }
                .disposeOnInactive()
    }

    private fun updateAcceptOfferEmail() {
        // This check also makes the error-path revert harmless, since it sets the toggle back to
        // the stored value and stops here instead of sending another request.
        if (isAcceptOfferEmail == profile.acceptOfferEmail) return
        // doOnSubscribe and doFinally bracket the request, so the loading flag clears on success,
        // error or disposal.
        profileManager.updateProfile(profile.copy(acceptOfferEmail = isAcceptOfferEmail))
                .doOnSubscribe { isLoadingVisibility = true }
                .doFinally { isLoadingVisibility = false }
                .subscribe(
                        {
                            // The message follows the new toggle value: signed up when true,
                            // unsubscribed when false.
                            val resId = if (isAcceptOfferEmail) {
                                R.string.newsletter_sign_up_success_message
                            } else {
                                R.string.newsletter_prompt_unsubscribe_snackbar_success
                            }
                            notificationManager.showMessage(SnackBarMessage(stringResources.getString(resId), R.drawable.ic_snackbar_ok))
                            analytics.logEvent("edit_profile_newsletter")
                        },
                        {
                            notificationManager.showError(it)
                            // Restoring the stored value notifies the binding so the switch moves
                            // back.
                            isAcceptOfferEmail = profile.acceptOfferEmail
                        }
                )
                .disposeOnInactive()
    }

    private fun setupVariables(profile: Profile) {
        isBusinessCustomer = profile.businessCustomer
        // Missing parts become empty strings, so the phone click handler always passes non-null
        // text.
        cellPhoneCountryCode = profile.cellPhoneCountryCode.orEmpty()
        cellPhone = profile.cellPhone.orEmpty()
        name = profile.name
        email = profile.email
        phoneNumber = formatPhoneNumber(profile.cellPhoneCountryCode, profile.cellPhone).orEmpty()
        address = formatAddress(profile.address1, profile.address2, profile.zipCode, profile.city, profile.countryName)
        contact = profile.contactPersonName.orEmpty()
        contactEditable = profile.isContactEditable
        isAcceptOfferEmail = profile.acceptOfferEmail
        // isContactEditable is computed from two fields, and neither of them notifies this id, so
        // it is announced by hand after both are set.
        notifyPropertyChanged(BR.contactVisible)
    }

    private object EditProfileAnalyticsResolver : (CombinedModule) -> AnalyticsLogger {
        override fun invoke(module: CombinedModule) = module.analyticsLogger
    }

    private object EditProfileProfileManagerResolver : (CombinedModule) -> ProfileRepository {
        override fun invoke(module: CombinedModule) = module.profileManager
    }

    private object EditProfileNotificationResolver : (CombinedModule) -> SnackBarErrorReporter {
        override fun invoke(module: CombinedModule) = module.router
    }

    private object EditProfileStringResourcesResolver : (CombinedModule) -> ResourceStrings {
        override fun invoke(module: CombinedModule) = module.dispatchers
    }
}
