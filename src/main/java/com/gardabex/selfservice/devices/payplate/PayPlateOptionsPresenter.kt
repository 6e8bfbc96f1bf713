/*
 * Drives a plate-order options view. The toolbar title and sign-up flag both follow the
 * constructor's signUp. startOrder asks payPlateManager to place an order. On success it logs,
 * records an analytics event and calls showOrderStarted on the attached OptionsView. On failure it
 * logs and passes the error to the router's showError.
 */
package com.gardabex.selfservice.devices.payplate

import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.bindValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel

class PayPlateOptionsPresenter(private val signUp: Boolean) :
    BaseViewModel<PayPlateOptionsPresenter.OptionsView>(), Injects<CombinedModule> {

    private val logger by required { getLoggerForTag("PayPlateDevicesActivity") }
    private val payPlateManager by required { payPlateManager }
    private val analytics by required { analyticsLogger }
    private val stringResources by required { dispatchers }
    val notificationManager by required { router }

    var isLoading by bindValue(false, BR.loading)

    init {
        // Must run before any required delegate is read; the cast throws if the registry has no
        // CombinedModule.
        inject(ModuleRegistry.modules[CombinedModule::class] as CombinedModule)
    }

    val toolbarTitle: String
        get() = stringResources.getString(if (signUp) R.string.order_new_payplate_signup_tool_bar_header else R.string.order_new_payplate_tool_bar_header)

    val isSignUp: Boolean
        get() = signUp

    fun startOrder() {
        val disposable = payPlateManager.orderPayPlate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // These hooks sit below observeOn, so the flag is raised on the thread calling
                    // startOrder. It is cleared after the result reaches the main thread, or on
                    // disposal.
                    isLoading = true
                }
                .doFinally {
                    isLoading = false
                }
                .subscribe({
                    logger.info { "Started new Pay-By-Plate order $it" }
                    analytics.logEvent("order_paybyplate_start")
                    // Skipped when no view is attached, since payload is null then.
                    payload?.showOrderStarted()
                }, {
                    logger.error { "Error on attempt to start Pay-By-Plate order " }
                    notificationManager.showError(it)
                })
        disposable.disposeOnInactive()
    }

    interface OptionsView {

        fun showOrderStarted()
    }
}
