/*
 * Drives the final sign-up screen by mirroring the pending profile order into data-binding
 * properties and submitting it. activate subscribes to the pending-profile stream and loads
 * country codes after a profile sync, and both subscriptions are disposed when the presenter goes
 * inactive. Each emitted profile replaces pendingProfile and fires change notifications, so bound
 * views re-read the derived getters. submitProfile needs a profile, a token from setPendingToken
 * and a complete profile, then chains save, email verification, confirmation, login, caching and a
 * price query while isLoading is held true.
 */
package com.gardabex.selfservice.signup

import android.view.View
import androidx.databinding.Bindable
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.util.formatAddress
import com.gardabex.selfservice.util.formatPhoneNumber
import com.gardabex.selfservice.ws.model.CountryCode
import com.gardabex.selfservice.ws.model.ProfileOrder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.schedulers.Schedulers
import viewmodel.BaseViewModel

class SignUpFinishPresenter : BaseViewModel<SignUpFinishPresenter.SignUpFinishView>(), Injects<AppModule> {
    /**
     * These delegates resolve from the module handed to inject in init, so they are usable only
     * after construction finishes.
     */
    private val logger by required { getLoggerForTag("SignUpFinishViewModel") }
    private val analytics by required { analyticsLogger }
    private val notificationManager by required { router }
    private val signUpManager by required { settings }
    private val authManager by required { notifier }
    private val countryManager by required { localDataSource }

    /**
     * Only setPendingToken writes this, and submitProfile does nothing while it is null.
     */
    private var pendingToken: String? = null
    /**
     * While this is null, every profile-derived getter returns an empty string or false.
     */
    private var pendingProfile: ProfileOrder? = null

    // The formatted address depends on the country names, so it is refreshed when they change
    private var countryCodes: List<CountryCode> by bindValue(emptyList(), BR.formattedAddress)

    /**
     * True from subscription to termination of the submit chain; continueClickListener drops
     * clicks meanwhile.
     */
    @get:Bindable
    var isLoading: Boolean by bindValue(false, BR.loading)

    @get:Bindable
    val formattedAddress: String
        get() = pendingProfile?.let {
            // Countries are matched by countryId; before they load or when none matches, a null
            // country name reaches formatAddress.
            val country = countryCodes.find { country -> it.countryId == country.countryId }
            formatAddress(it.address1, it.address2, it.zipCode, it.city, country?.countryName)
        } ?: ""

    @get:Bindable
    val contactPersonName: String
        get() = pendingProfile?.contactPersonName ?: ""

    @get:Bindable
    val vatNumber: String
        get() = pendingProfile?.vatNumber ?: ""

    @get:Bindable
    val email: String
        get() = pendingProfile?.email ?: ""

    @get:Bindable
    val formattedCellPhone: String
        get() = pendingProfile?.let { formatPhoneNumber(it.cellPhoneCountryCode, it.cellPhone) } ?: ""

    @get:Bindable
    val name: String
        get() = pendingProfile?.name ?: ""

    @get:Bindable
    var newsLetterAccepted: Boolean by bindValue(false, BR.newsLetterAccepted)

    @get:Bindable
    val maskedPassword: String
        get() = pendingProfile?.let {
            // Always eight bullets ("••••••••") whatever the real password, and the null branch
            // falls through to "" via the elvis.
            if (it.hasPassword) (0..7).joinToString("") { "•" } else null
        } ?: ""

    @get:Bindable
    val isBusinessCustomer: Boolean
        get() = pendingProfile?.businessCustomer ?: false

    @get:Bindable
    val isProfileComplete: Boolean
        get() = if (isBusinessCustomer) isBusinessProfileComplete else isPrivateProfileComplete

    /**
     * Fails construction with ModuleNotFoundException when the registry holds no AppModule, before
     * any required dependency is read.
     */
    init {
        val moduleClass = AppModule::class
        val module = ModuleRegistry.modules[moduleClass] as? AppModule
            ?: throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        inject(module)
    }

    /**
     * Forwards the clicked view's id to payload, so one listener serves several buttons.
     */
    val continueClickListener: View.OnClickListener =
        View.OnClickListener { v -> if (!isLoading) payload?.onViewClicked(v.id) }

    /**
     * Business profiles need vatNumber and contactPersonName but not cellPhone; private profiles
     * need cellPhone instead.
     */
    private val isBusinessProfileComplete: Boolean
        get() = pendingProfile?.let {
            it.name != null
                    && it.address1 != null
                    && it.countryId != null
                    && it.zipCode != null
                    && it.vatNumber != null
                    && it.contactPersonName != null
                    && it.hasPassword
        } ?: false

    private val isPrivateProfileComplete: Boolean
        get() = pendingProfile?.let {
            it.name != null
                    && it.address1 != null
                    && it.countryId != null
                    && it.zipCode != null
                    && it.cellPhone != null
                    && it.hasPassword
        } ?: false

    override fun activate() {
        super.activate()
        // Delivered on the main thread because applyProfileOrder fires binding notifications.
        signUpManager.observePendingProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::applyProfileOrder)
            .disposeOnInactive()

        // Countries are read only after the sync completes; on failure the error is just logged
        // and countryCodes stays empty.
        countryManager.syncProfileCompletable()
            .subscribeOn(Schedulers.io())
            .andThen(countryManager.countries)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ countryCodes = it }, { logger.error("Failed to load countries", it) })
            .disposeOnInactive()
    }

    fun onCancelClicked() {
        analytics.logEvent("create_profile_cancel")
    }

    fun submitProfile() {
        // Returns silently if any precondition is unmet, with no loading state or error shown.
        val profile = pendingProfile ?: return
        val token = pendingToken ?: return
        if (!isProfileComplete) return

        // The newsletter choice is copied into the profile before saving, and each later step
        // starts only after the previous Single succeeds.
        signUpManager.updatePendingProfile(profile.copy(acceptOfferEmail = newsLetterAccepted))
            .flatMap { signUpManager.verifyEmail(token) }
            .flatMap { signUpManager.confirmPendingProfile(profile.orderId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading = true }
            .flatMap { order ->
                authManager.loginWithToken(order.token)
                // An exception thrown inside this mapper becomes an error of the chain and reaches
                // the error callback.
                val moduleClass = CombinedModule::class
                val module = ModuleRegistry.modules[moduleClass] as? CombinedModule
                    ?: throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
                module.profileManager.cacheProfileFromOrder(order)
                // The confirmed order passes on unchanged to the next step.
                Single.just(order)
            }
            .flatMap { order ->
                val moduleClass = CombinedModule::class
                val module = ModuleRegistry.modules[moduleClass] as? CombinedModule
                    ?: throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
                // The confirmed profile's data counts as synced until its sign-up order completes.
                module.dataManager.forced = true
                analytics.logEvent("create_profile_complete")
                // This price query's result is the chain's final value, which the success callback
                // ignores.
                module.gardaBexManager.queryGardaBexPrice(isBusinessCustomer)
            }
            .doFinally { isLoading = false }
            .subscribe({
                payload?.showProfileConfirmed()
                logger.info("Successfully confirmed profile order")
            }, {
                // Any failing step, including verification, confirmation, a module lookup or the
                // price query, ends here.
                notificationManager.showError(it)
                logger.error("Failed to confirm profile order", it)
            }).disposeOnInactive()
    }

    fun setPendingToken(token: String?) {
        pendingToken = token
    }

    fun onPrivacyPolicyClicked() {
        payload?.openUrl(R.string.url_privacy_policy)
    }

    /**
     * Every derived getter reads pendingProfile, so it is assigned before the notifications make
     * bound views re-read them.
     */
    private fun applyProfileOrder(profile: ProfileOrder) {
        pendingProfile = profile
        notifyPropertyChanged(BR.formattedAddress)
        notifyPropertyChanged(BR.name)
        notifyPropertyChanged(BR.formattedCellPhone)
        notifyPropertyChanged(BR.email)
        notifyPropertyChanged(BR.cvr)
        notifyPropertyChanged(BR.vatNumber)
        notifyPropertyChanged(BR.businessProfile)
        notifyPropertyChanged(BR.businessCustomer)
        notifyPropertyChanged(BR.profileComplete)
        notifyPropertyChanged(BR.contactPersonName)
        notifyPropertyChanged(BR.maskedPassword)
    }

    /**
     * Callbacks that payload must implement to receive clicks, confirmation and links.
     */
    interface SignUpFinishView {
        fun onViewClicked(id: Int)
        fun showProfileConfirmed()
        fun openUrl(url: Int)
    }
}
