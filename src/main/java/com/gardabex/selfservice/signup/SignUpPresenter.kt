package com.gardabex.selfservice.signup

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.AuthenticationManager
import com.gardabex.selfservice.core.NotificationManager
import com.gardabex.selfservice.core.data.GardaBexManager
import com.gardabex.selfservice.core.data.ProfileManager
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.StringResources
import com.gardabex.selfservice.util.bindValue
import injection.ComponentDelegates
import injection.Injectable
import mu.KLogger
import viewmodel.BaseViewModel
import kotlin.properties.Delegates

/**
 * Drives the sign-up screen. The description texts depend on the profile's customer type and on
 * the GardaBex price, and view actions go to the attached SignUpView.
 */
class SignUpPresenter : BaseViewModel<SignUpPresenter.SignUpView>(), Injectable<CombinedModule> {
    private val logger: KLogger by ComponentDelegates.required(this) { loggerForTag("ChooseDeviceViewModel") }
    private val authManager: AuthenticationManager by ComponentDelegates.required(this) { authManager }
    private val notificationManager: NotificationManager by ComponentDelegates.required(this) { errorReporter }
    private val stringResources: StringResources by ComponentDelegates.required(this) { stringResources }
    private val profileManager: ProfileManager by ComponentDelegates.required(this) { profileRepository }
    private val gardaBexManager: GardaBexManager by ComponentDelegates.required(this) { gardaBexRepository }

    // Both descriptions depend on the customer type, so their bindings are refreshed
    private var isBusinessCustomer: Boolean by Delegates.observable(false) {_, _, _ ->
        notifyPropertyChanged(115)
        notifyPropertyChanged(30)
    }

    var isLoading: Boolean by bindValue(false, 134)

    val gardaBexDescription: String
        get() =
            if (isBusinessCustomer) {
                stringResources.getString(R.string.order_new_profile_and_gardabex_info_business)
            } else {
                stringResources.getFormattedString(R.string.order_new_profile_and_gardabex_info_private, price)
            }

    val payByPlateDescription: String
        get() =
            if (isBusinessCustomer) {
                stringResources.getString(R.string.order_new_profile_and_paybyplate_info_business)
            } else {
                stringResources.getString(R.string.order_new_profile_and_paybyplate_info_private)
            }

    /**
     * Shows "..." until the first price arrives. Only the private description uses the price, so
     * only binding 30 is refreshed.
     */
    private var price: CharSequence by Delegates.observable("...") {_, _, _ ->
        notifyPropertyChanged(30)
    }

    override fun deactivate() {
        super.deactivate()

        val subscription = profileManager.profileObservable
            .observeOn(nb.a_2.a())
            .flatMap { profile ->
                isBusinessCustomer = profile.businessCustomer
                gardaBexManager.getGardaBexPriceInfo()
            }
            .startWith(gardaBexManager.getGardaBexPrice(isBusinessCustomer))
            .subscribe { price ->
                this.price = price.displayPrice
            }

        disposeOnInactive(subscription)
    }

    fun logout() {
        val subscription = authManager.logout()
            .subscribeOn(jc.a_2.c())
            .observeOn(nb.a_2.a())
            .doOnSubscribe { isLoading = true }
            .doFinally { isLoading = false }
            .subscribe(
                {
                    // With no view attached, nothing is shown.
                    payload?.showLoginScreen()
                },
                {
                    notificationManager.showError(it)
                    logger.i("Failed abort create process", it)
                }
            )

        // Tied to destroy rather than inactive, so leaving the screen does not cancel a logout in
        // progress.
        disposeOnDestroy(subscription)
    }

    fun onBackPressed() {
        payload?.showBack()
    }

    fun onNextPressed() {
        payload?.showNextStep()
    }

    fun onDevicePressed() {
        payload?.showDeviceSelection()
    }

    init {
        // Look up the registered module and bind it to the injected properties
        val moduleClass = CombinedModule::class
        // Throws if no CombinedModule is registered when this is constructed, including when the
        // registered value has another type.
        val module = ModuleRegistry.modules[moduleClass] as? CombinedModule
            ?: throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        ComponentDelegates.bind(this, module)
    }

    interface SignUpView {
        fun showNextStep()
        fun showLoginScreen()
        fun showBack()
        fun showDeviceSelection()
    }
}
