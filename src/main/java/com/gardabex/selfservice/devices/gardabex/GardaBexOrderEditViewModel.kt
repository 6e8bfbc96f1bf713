/*
 * Holds the latest pending order from GardaBexRepository while active and applies single edits to
 * it. Each update method copies the stored order with the new fields and sends it to the
 * repository. Success notifies the listener, and failure is logged and shown through the snack bar
 * reporter. Dependencies come from the CombinedModule registered in ModuleRegistry, injected
 * during construction. activate must run and the order must have arrived before an update sends
 * anything, and isLoading tracks a running request.
 */
package com.gardabex.selfservice.devices.gardabex

import com.gardabex.selfservice.BR
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.model.GardaBexOrder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import mu.KLogger
import viewmodel.BaseViewModel

class GardaBexOrderEditViewModel : BaseViewModel<GardaBexOrderEditViewModel.OrderEditListener>(), Injects<CombinedModule> {

    interface OrderEditListener {
        fun onOrderUpdated()
    }

    private val notificationManager: SnackBarErrorReporter by required { router }
    private val gardaBexManager: GardaBexRepository by required { gardaBexManager }
    private val logger: KLogger by required { getLoggerForTag("GardaBexOrderViewModel") }

    /**
     * Bound to BR.loading; it is true from subscription until the update ends by success, error or
     * disposal.
     */
    var isLoading: Boolean by bindValue(false, BR.loading)

    /**
     * Stays null until pendingGardaBexOrder emits. The update methods send nothing while it is
     * null.
     */
    private var gardaBexOrder: GardaBexOrder? = null

    init {
        val moduleClass = CombinedModule::class
        // as? yields null for a module of another type, so a missing module and a wrong type both
        // throw ModuleNotFoundException.
        val module = ModuleRegistry.modules[moduleClass] as? CombinedModule
            ?: throw ModuleNotFoundException("Module of type " + moduleClass.java.simpleName + " not found")
        inject(module)
    }

    override fun activate() {
        super.activate()
        // Each emission replaces the stored order on the main thread; after disposal the last
        // received order stays in the field.
        val disposable = gardaBexManager.pendingGardaBexOrder
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { gardaBexOrder = it }

        disposable.disposeOnInactive()
    }

    /**
     * The request runs on the io scheduler, and its results are handled on the main thread, where
     * isLoading and the callbacks are touched.
     */
    private fun updateGardaBexOrder(gardaBexOrder: GardaBexOrder) {
        val disposable = gardaBexManager
            .updateGardaBexOrder(gardaBexOrder.orderId, gardaBexOrder)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading = true }
            .doFinally { isLoading = false }
            .subscribe(
                {
                    logger.info { "Update gardabex order successful" }
                    // payload may be null, in which case success is only logged.
                    payload?.onOrderUpdated()
                },
                {
                    logger.error("Update gardabex order failed", it)
                    notificationManager.showError(it)
                }
            )

        // Disposal on inactive cancels a running update; doFinally still clears isLoading, but
        // neither callback runs.
        disposable.disposeOnInactive()
    }

    fun updateName(name: String) {
        // The elvis return leaves without a request when no order has been received yet.
        updateGardaBexOrder(gardaBexOrder?.copy(reference = name) ?: return)
    }

    fun updatePhone(phoneCountryCode: String, phoneNumber: String) {
        updateGardaBexOrder(
            gardaBexOrder?.copy(
                cellPhoneCountryCode = phoneCountryCode,
                cellPhone = phoneNumber
            ) ?: return
        )
    }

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
