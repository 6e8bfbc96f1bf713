/*
 * Shows payment options for one pay-by-plate entry, identified by a string intent extra and backed
 * by PayPlatePaymentPresenter. Inside runOrRedirect, onCreate first injects the registered
 * CombinedModule and then builds the presenter, and only after that calls super.onCreate. The
 * presenter drives the screen from there: it finishes the activity when payment completes and goes
 * back when the toolbar back button is tapped. An analytics event is logged on every start.
 */
package com.gardabex.selfservice.devices.payplate

import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.PayPlateBinding
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import app.coordinator.SplashRequired
import app.coordinator.runOrRedirect
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.ViewModelActivity

/**
 * Injection and view model setup run inside runOrRedirect, before super.onCreate.
 */
@SplashRequired
class PayPlateOptionsActivity : ViewModelActivity<PayPlatePaymentPresenter, PayPlateBinding>(), PayPlatePaymentPresenter.PaymentView, Injects<CombinedModule> {
    /**
     * Read from the module injected in onCreate, so it is first used in onStart, after injection.
     */
    private val analytics by required { analyticsLogger }

    override fun onOptionSelected(viewId: Int) {
        if (viewId == R.id.tool_bar_back_button) {
            onBackPressed()
        }
    }

    override fun onPaymentFinished() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        runOrRedirect {
            // Look up the registered module and inject it before the view model is created
            val moduleClass = CombinedModule::class
            val module = ModuleRegistry.modules[moduleClass]
            // A missing registry entry, or one of another type, throws instead of injecting.
            if (module !is CombinedModule) {
                throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
            }
            inject(module)

            // Throws here, before the presenter is built, if the intent lacks this extra.
            val payPlateId = intent.getStringExtra("payplate_id_extra")!!
            initViewModel(R.layout.payplate_options_activity, BR.viewModel) {
                PayPlatePaymentPresenter(payPlateId)
            }
        }

        super.onCreate(savedInstanceState)

        applyTransparentBars()
    }

    override fun onStart() {
        super.onStart()

        analytics.logEvent("view_paybyplate_payment_method")
    }
}
