package com.gardabex.selfservice.devices.payplate

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.inject
import com.gardabex.selfservice.util.bindValue
import ef.required

/**
 * signUp fixes the toolbar header and isSignUp for the presenter's whole lifetime.
 */
class PayPlateOptionsPresenter(private val signUp: Boolean) :
    gb.a_2<PayPlateOptionsPresenter.OptionsView>(), ef.d_2<CombinedModule> {

    private val logger by required { getLoggerForTag("PayPlateDevicesActivity") }
    private val payPlateManager by required { payPlateRepository }
    private val analytics by required { analyticsLogger }
    private val stringResources by required { resourceStrings }
    val notificationManager by required { errorReporter }

    // 134 is the binding id notified when the value changes
    var isLoading by bindValue(false, 134)

    /**
     * Injects CombinedModule at construction so the required lookups above can resolve against it.
     */
    init {
        inject(CombinedModule::class)
    }

    val toolbarTitle: String
        get() = stringResources.getString(if (signUp) R.string.order_new_payplate_signup_tool_bar_header else R.string.order_new_payplate_tool_bar_header)

    val isSignUp: Boolean
        get() = signUp

    fun startOrder() {
        val payload = payPlateManager.orderPayPlate()
                .C(jc.a_2.c())
                .t(nb.a_2.a())
                .h {
                    // isLoading is raised here and cleared in the next block, so the bound
                    // progress state follows the order request.
                    isLoading = true
                }
                .f {
                    isLoading = false
                }
                .A({
                    logger.n { "Started new Pay-By-Plate order $it" }
                    // Logged only after the order succeeds; a failure reports the error instead.
                    analytics.logEvent("order_paybyplate_start")
                    // If no view is present, nothing is shown.
                    s()?.showOrderStarted()
                }, {
                    logger.c { "Error on attempt to start Pay-By-Plate order " }
                    notificationManager.showErrorMessage(it)
                })
        r(payload)
    }

    interface OptionsView {

        fun showOrderStarted()
    }
}
