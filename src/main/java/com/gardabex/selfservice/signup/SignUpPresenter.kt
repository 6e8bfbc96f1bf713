/*
 * Feeds the sign-up screen's data bindings and forwards its clicks to the attached SignUpView. On
 * activation, one Rx chain reads the profile, records whether the customer is a business customer
 * and then follows the GardaBex price. The observable setters of those two fields raise binding
 * notifications, so the view re-reads the text getters. Logout runs on an IO thread while the
 * loading flag is bound to the view. The constructor must inject the registered CombinedModule
 * before any injected property is read.
 */
package com.gardabex.selfservice.signup

import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.AuthManager
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.bindValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mu.KLogger
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel
import kotlin.properties.Delegates

/**
 * Drives the sign-up screen. The description texts depend on the profile's customer type and on
 * the GardaBex price, and view actions go to the attached SignUpView.
 */
class SignUpPresenter : BaseViewModel<SignUpPresenter.SignUpView>(), Injects<CombinedModule> {
    private val logger: KLogger by required { getLoggerForTag("ChooseDeviceViewModel") }
    private val authManager: AuthManager by required { notifier }
    private val notificationManager: SnackBarErrorReporter by required { router }
    private val stringResources: ResourceStrings by required { dispatchers }
    private val profileManager: ProfileRepository by required { profileManager }
    private val gardaBexManager: GardaBexRepository by required { gardaBexManager }

    // Both descriptions depend on the customer type, so their bindings are refreshed
    private var isBusinessCustomer: Boolean by Delegates.observable(false) {_, _, _ ->
        notifyPropertyChanged(BR.infoMessage)
        notifyPropertyChanged(BR.gardaBexCardMessage)
    }

    /**
     * Bound to BR.loading, so the view can show progress while logout is running.
     */
    var isLoading: Boolean by bindValue(false, BR.loading)

    /**
     * Business customers get a fixed text. Private customers get a formatted text with the price
     * filled in, which shows "..." until the first price arrives.
     */
    val gardaBexInfo: String
        get() =
            if (isBusinessCustomer) {
                stringResources.getString(R.string.order_new_profile_and_gardabex_info_business)
            } else {
                stringResources.getFormattedString(R.string.order_new_profile_and_gardabex_info_private, price)
            }

    val titleString: String
        get() =
            if (isBusinessCustomer) {
                stringResources.getString(R.string.order_new_profile_and_paybyplate_info_business)
            } else {
                stringResources.getString(R.string.order_new_profile_and_paybyplate_info_private)
            }

    /**
     * Only the private GardaBex text uses the price, so a price change notifies only that binding.
     */
    private var price: CharSequence by Delegates.observable("...") {_, _, _ ->
        notifyPropertyChanged(BR.gardaBexCardMessage)
    }

    override fun activate() {
        super.activate()

        // startWith makes the price query for the current customer type emit first, before any
        // profile arrives. Each later profile updates the customer type and then switches to the
        // repository's price stream. Any error shows a snackbar and is logged, and it ends the
        // chain until the next activate call.
        val subscription = profileManager.getProfileObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { profile ->
                isBusinessCustomer = profile.businessCustomer
                gardaBexManager.gardaBexPriceInfo
            }
            .startWith(gardaBexManager.queryGardaBexPrice(isBusinessCustomer).toObservable())
            .subscribe(
                { price ->
                    this.price = price.displayPrice
                },
                {
                    notificationManager.showError(it)
                    logger.error("Failed to load profile or price", it)
                }
            )

        // Passed to disposeOnInactive, unlike the logout subscription, and activate builds a new
        // chain on each call.
        subscription.disposeOnInactive()
    }

    fun logout() {
        // The loading flag is set true on subscribe and false in doFinally, so it is reset after
        // both success and error.
        val subscription = authManager.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading = true }
            .doFinally { isLoading = false }
            .subscribe(
                {
                    // payload is the attached view; if no view is attached, the navigation is
                    // dropped.
                    payload?.showLoginScreen()
                },
                {
                    notificationManager.showError(it)
                    logger.error("Failed abort create process", it)
                }
            )

        // Uses disposeOnDestroy rather than the disposeOnInactive used by the profile chain.
        subscription.disposeOnDestroy()
    }

    fun onBizzClicked() {
        payload?.showBack()
    }

    fun onOrderLabelClicked() {
        payload?.showNextStep()
    }

    fun onPayByPlateClicked() {
        payload?.showDeviceSelection()
    }

    init {
        // Look up the registered module and bind it to the injected properties
        val moduleClass = CombinedModule::class
        // as? yields null both when no module is registered and when the entry has another type,
        // and either case throws.
        val module = ModuleRegistry.modules[moduleClass] as? CombinedModule
            ?: throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        inject(module)
    }

    /**
     * Navigation targets the screen implements; each click handler and the logout success path
     * calls one of them.
     */
    interface SignUpView {
        fun showNextStep()
        fun showLoginScreen()
        fun showBack()
        fun showDeviceSelection()
    }
}
