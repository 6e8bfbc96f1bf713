package com.gardabex.selfservice.devices.gardabex

import com.gardabex.selfservice.core.NotificationManager
import com.gardabex.selfservice.core.data.GardaBexManager
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.model.GardaBexOrder
import di.Injectable
import di.inject
import di.required
import mu.KLogger
import viewmodel.BaseViewModel

/**
 * Holds the pending order and writes edits back. The listener is notified only when the update
 * succeeds.
 */
class GardaBexOrderEditViewModel : BaseViewModel<GardaBexOrderEditViewModel.OrderEditListener>(), Injectable<CombinedModule> {

    interface OrderEditListener {
        fun onOrderUpdated()
    }

    private val notificationManager: NotificationManager by required { errorReporter }
    private val gardaBexManager: GardaBexManager by required { gardaBexRepository }
    private val logger: KLogger by required { getLoggerForTag("GardaBexOrderViewModel") }

    var isLoading: Boolean by bindValue(false, 134)

    /**
     * Stays null until pendingGardaBexOrder emits. The update methods send nothing while it is
     * null.
     */
    private var gardaBexOrder: GardaBexOrder? = null

    /**
     * Injection runs here, before any required property is read. It throws ModuleNotFoundException
     * if no CombinedModule is registered.
     */
    init {
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass] as? CombinedModule
            ?: throw ModuleNotFoundException("Module of type " + moduleClass.java.simpleName + " not found")
        inject(module)
    }

    override fun deactivate() {
        super.deactivate()
        val disposable = gardaBexManager.pendingGardaBexOrder
            .W(nb.a_2.a())
            .c0 { gardaBexOrder = it }

        disposeOnInactive(disposable)
    }

    /**
     * isLoading stays true while the request runs. On failure the error is shown and
     * onOrderUpdated is not called, so the editor stays open. A null payload gets no callback.
     */
    private fun updateGardaBexOrder(gardaBexOrder: GardaBexOrder) {
        val disposable = gardaBexManager
            .updateGardaBexOrder(gardaBexOrder.orderId, gardaBexOrder)
            .C(jc.a_2.c())
            .t(nb.a_2.a())
            .h { isLoading = true }
            .f { isLoading = false }
            .A(
                {
                    logger.n { "Update gardabex order successful" }
                    payload?.onOrderUpdated()
                },
                {
                    logger.i("Update gardabex order failed", it)
                    notificationManager.showError(it)
                }
            )

        disposeOnInactive(disposable)
    }

    /**
     * copy keeps every other field of the loaded order.
     */
    fun updateName(name: String) {
        updateGardaBexOrder(gardaBexOrder?.copy(name = name) ?: return)
    }

    fun updatePhone(phoneCountryCode: String, phoneNumber: String) {
        updateGardaBexOrder(
            gardaBexOrder?.copy(
                phoneCountryCode = phoneCountryCode,
                phoneNumber = phoneNumber
            ) ?: return
        )
    }

    /**
     * The argument order differs from createCarIntent, where carCountryId comes first.
     */
    fun updateCar(carRegistrationNumber: String, carCountryId: String, vehicleClassId: String) {
        updateGardaBexOrder(
            gardaBexOrder?.copy(
                carRegistrationNumber = carRegistrationNumber,
                carCountryId = carCountryId,
                vehicleClassId = vehicleClassId
            ) ?: return
        )
    }
}
