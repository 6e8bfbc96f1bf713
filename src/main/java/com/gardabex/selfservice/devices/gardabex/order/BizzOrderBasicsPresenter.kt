/*
 * Backs the basic-details step of a business order form by mirroring the pending order from
 * gardaBexManager into bindable getters and saving it back. activate() subscribes on the main
 * thread to the profile, the pending order and the country list; each subscription is disposed
 * once the host goes inactive. The pending order drives the form fields and the shared
 * coordinatorViewModel's edited flag, while the countries only feed address formatting.
 * saveOrder() sends the current order, toggles the shared loading flag around the request and
 * reports success to the payload listener.
 */
package com.gardabex.selfservice.devices.gardabex.order

import android.view.View
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.util.formatAddress
import com.gardabex.selfservice.ws.model.GardaBexOrder
import com.gardabex.selfservice.ws.model.CountryCode
import app.coordinator.CoordinatedViewModelHost
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates

class BizzOrderBasicsPresenter :
    CoordinatedViewModelHost<BizzOrderViewModel, BizzOrderBasicsPresenter.BizzOrderBasicsListener>(),
    Injects<CombinedModule> {

    private val logger by required { getLoggerForTag("BizzOrderBasicsViewModel") }
    private val notificationManager by required { router }
    private val gardaBexManager by required { gardaBexManager }
    private val profileManager by required { profileManager }
    private val countryManager by required { localDataSource }

    private var countries: List<CountryCode> = emptyList()

    var pendingOrder: GardaBexOrder? by Delegates.observable<GardaBexOrder?>(null) { _, _, order ->
        // the properties derived from the order
        notifyPropertyChanged(BR.name)
        notifyPropertyChanged(BR.licensePlate)
        notifyPropertyChanged(BR.phone)
        notifyPropertyChanged(BR.deliveryName)
        notifyPropertyChanged(BR.formValid)
        // The flag never resets here: once true it stays true, and it turns true only for a
        // non-null order with any of these five fields set, e.g. an order with only cellPhone
        // becomes edited.
        coordinatorViewModel.isFormEdited = coordinatorViewModel.isFormEdited || order != null && !(order.reference == null && order.carCountryId == null && order.carRegistrationNumber == null &&
                order.cellPhone == null && order.cellPhoneCountryCode == null)
    }
        private set

    fun getFormattedAddress(): String {
        // With no order loaded the address binding shows an empty string.
        val order = pendingOrder ?: return ""
        // If countryId matches no loaded country, or countries have not arrived yet, the country
        // name passed on is null.
        val countryName = countries.find { it.countryId == order.countryId }?.countryName
        return formatAddress(order.address1, order.address2, order.zipCode, order.city, countryName).orEmpty()
    }

    fun getDeliveryName() = pendingOrder?.deliveryName

    fun getCarRegistrationNumber() = pendingOrder?.carRegistrationNumber.orEmpty()

    fun getReference() = pendingOrder?.reference.orEmpty()

    /**
     * Both parts are required, so code "45" with phone "1234" gives "45 1234", but a missing code
     * gives "".
     */
    fun getFullCellPhone() = if (pendingOrder?.cellPhoneCountryCode != null
        && pendingOrder?.cellPhone != null
    ) "${pendingOrder?.cellPhoneCountryCode} ${pendingOrder?.cellPhone}" else ""

    fun getHasAddress() = pendingOrder?.address1 != null

    var isPhoneFieldAvailable: Boolean by bindValue(false, BR.phoneFieldAvailable)

    val isCellPhoneRequired = false

    private fun setLoading(loading: Boolean) {
        coordinatorViewModel.isLoading = loading
    }

    fun saveOrder() {
        // Does nothing while no order has been received.
        val order = pendingOrder ?: return

        // The request runs on the io scheduler and results come back on the main thread, where
        // loading is set for the request and cleared by doFinally after either success or error.
        gardaBexManager.updateGardaBexOrder(order.orderId, order)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setLoading(true) }
            .doFinally { setLoading(false) }
            .subscribeBy(
                onError = {
                    logger.error("GardaBex order $pendingOrder update failed", it)
                    notificationManager.showError(it)
                },
                onSuccess = {
                    logger.info { "GardaBex order $pendingOrder update successful" }
                    payload?.onOrderSaved()
                }
            )
            .disposeOnInactive()
    }

    override fun activate() {
        super.activate()

        profileManager.getProfileObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isPhoneFieldAvailable = it.businessCustomer }
            .disposeOnInactive()

        // Each emission replaces pendingOrder, which re-notifies the bound fields and may mark the
        // form edited.
        gardaBexManager.pendingGardaBexOrder
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pendingOrder = it }
            .disposeOnInactive()

        countryManager.countries
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                countries = it
                // The address depends on the country list as well as the order, so it is
                // re-notified here.
                notifyPropertyChanged(BR.address)
            }
            .disposeOnInactive()
    }

    val clickListener = View.OnClickListener {
        payload?.onViewClicked(it.id)
    }

    init {
        // resolve the module from the registry and bind it to the delegates above
        val moduleClass = CombinedModule::class
        // A missing entry and an entry of the wrong type both end in ModuleNotFoundException,
        // failing construction before any delegate can be read.
        val module = ModuleRegistry.modules[moduleClass] as? CombinedModule
            ?: throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        inject(module)
    }

    interface BizzOrderBasicsListener {
        fun onViewClicked(viewId: Int)
        fun onOrderSaved()
    }
}
