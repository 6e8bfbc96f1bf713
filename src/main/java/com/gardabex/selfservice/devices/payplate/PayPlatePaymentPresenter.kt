/*
 * Lets the user switch a stored pay-by-plate entry between manual and automatic payment choice. On
 * construction it injects its dependencies, looks up the plate by id and seeds the bound flag from
 * it, or asks the view to finish if no plate is found. Radio clicks flip that flag, and
 * updatePayPlate sends a copy with the new value only when it differs. A spinner shows until the
 * result arrives on the main thread; success logs an event and finishes, while failure shows the
 * error.
 */
package com.gardabex.selfservice.devices.payplate

import android.view.View
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.model.PayPlate
import io.reactivex.android.schedulers.AndroidSchedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel

class PayPlatePaymentPresenter(payPlateId: String) : BaseViewModel<PayPlatePaymentPresenter.PaymentView>(),
                                                     Injects<CombinedModule> {

    /**
     * Group one sets automatic, group two sets manual, and any other view id is forwarded to the
     * view.
     */
    val clickListener: View.OnClickListener = View.OnClickListener {
        when (it.id) {
            R.id.radio_button_group_one -> manualOptionSelected = false
            R.id.radio_button_group_two -> manualOptionSelected = true
            else -> payload?.onOptionSelected(it.id)
        }
    }

    private lateinit var payPlate: PayPlate

    val notificationManager by required { router }

    private val payPlateManager by required { payPlateManager }

    private val analytics by required { analyticsLogger }

    /**
     * Value read from the plate at load, kept so the current choice can be compared against it.
     */
    private val manualChoosePayment: Boolean

    var spinnerVisibility by bindValue(View.GONE, BR.spinnerVisibility)

    var manualOptionSelected by bindValue(false, BR.manualOptionSelected)

    init {
        // Must run before the lookup below, because payPlateManager is resolved through this
        // injection.
        inject(ModuleRegistry.modules[CombinedModule::class] as CombinedModule)

        val plate = payPlateManager.findPayPlate(payPlateId)
        if (plate != null) {
            payPlate = plate
            manualChoosePayment = plate.manualChoosePayment
            manualOptionSelected = plate.manualChoosePayment
        } else {
            // With no plate, payPlate stays uninitialized, so updatePayPlate skips the update and
            // only finishes.
            manualChoosePayment = false
            payload?.onPaymentFinished()
        }

    }

    private fun onPayPlateUpdated() {
        spinnerVisibility = View.GONE
        analytics.logEvent("edit_paybyplate_payment_method")
        payload?.onPaymentFinished()
    }

    private fun onUpdateError(e: Throwable) {
        spinnerVisibility = View.GONE
        notificationManager.showError(e)
    }

    fun updatePayPlate() {
        // For example, if the stored value is false and the user picks group two, the flags differ
        // and a copy with true is sent; an unchanged choice just finishes.
        if (::payPlate.isInitialized && manualChoosePayment != manualOptionSelected) {
            spinnerVisibility = View.VISIBLE
            payPlateManager.updatePayPlate(payPlate.copy(manualChoosePayment = manualOptionSelected))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::onPayPlateUpdated, ::onUpdateError)
                    .disposeOnInactive()
        } else {
            payload?.onPaymentFinished()
        }
    }

    interface PaymentView {
        fun onPaymentFinished()
        fun onOptionSelected(id: Int)
    }
}
