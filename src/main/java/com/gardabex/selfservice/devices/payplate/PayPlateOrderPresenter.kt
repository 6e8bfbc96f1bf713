/*
 * Drives a Pay-by-Plate order confirmation screen through data binding, and needs a CombinedModule
 * in ModuleRegistry when it is built. activate subscribes to four streams: the pending order
 * (paired with an optional vehicle lookup), existing pay plates, the profile and the bro bizzes.
 * Each stream stores its value and raises property-change notifications so bound views recompute
 * the derived labels and texts. Confirming requires accepted terms and complete payment details.
 * onConfirmClick sends the order, toggles the loading flag and, on success, tells the attached
 * listener. Every subscription is disposed when the presenter goes inactive.
 */
package com.gardabex.selfservice.devices.payplate

import android.view.View
import androidx.databinding.Bindable
import com.gardabex.selfservice.util.bindable
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.data.PayPlateRepository
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.data.VehicleInfo
import com.gardabex.selfservice.core.data.VehicleInfoRepository
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.PayPlate
import com.gardabex.selfservice.ws.model.PayPlateOrder
import com.gardabex.selfservice.ws.model.Profile
import app.option.Option
import app.option.getOrNull
import app.option.toOption
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import mu.KLogger
import viewmodel.BaseViewModel

/**
 * withProfile picks between two title and button texts and is passed back to the listener when the
 * order is confirmed.
 */
class PayPlateOrderPresenter(private val withProfile: Boolean) : BaseViewModel<PayPlateOrderPresenter.PayPlateOrderListener>(),
    Injects<CombinedModule> {

    /**
     * The required delegates can only be read after the init block has injected the module.
     */
    private val logger: KLogger by required { getLoggerForTag("PayPlateOrderViewModel") }

    private val stringResources: ResourceStrings by required { dispatchers }
    private val notificationManager: SnackBarErrorReporter by required { router }
    private val payPlateManager: PayPlateRepository by required { payPlateManager }
    private val gardabexManager: GardaBexRepository by required { gardaBexManager }
    private val vehicleInfoManager: VehicleInfoRepository by required { vehicleInfoManager }
    private val profileManager: ProfileRepository by required { profileManager }
    private val analytics: AnalyticsLogger by required { analyticsLogger }

    /**
     * Stays null until the pending-order stream first emits, and onConfirmClick does nothing while
     * it is null.
     */
    var pendingOrder: PayPlateOrder? = null
        private set
    /**
     * True only when the vehicle lookup returned info whose inUse is true; a missing registration
     * or country, an empty result or a lookup error all leave it false.
     */
    private var vehicleBusinessRegistered = false

    init {
        // Construction fails if the registry holds no CombinedModule, so the delegates are never
        // left unfilled.
        val module = ModuleRegistry.modules[CombinedModule::class]
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        }
        inject(module)
    }

    /**
     * Set true when the confirm call is subscribed, and set back to false in doFinally, which runs
     * on success, error or disposal.
     */
    @get:Bindable
    var isLoading: Boolean by bindValue(false, BR.loading)
    var profile: Profile? = null
        private set

    val buttonTitleRes: Int
        get() = if (withProfile)
            R.string.order_new_paybyplate_with_profile_button_title
        else R.string.order_new_paybyplate_button_title

    /**
     * False when no profile has loaded yet.
     */
    val isBusinessCustomer: Boolean
        get() = this.profile?.businessCustomer == true

    /**
     * Assigning this notifies three properties, because the terms and info texts depend on whether
     * the list is empty.
     */
    @get:Bindable
    var existingPayPlates: List<PayPlate> by bindable(emptyList(), intArrayOf(BR.existingPayPlates, BR.termsText, BR.infoText))
    /**
     * Not bindable itself; setBroBizzes notifies the texts that depend on it.
     */
    private var broBizzes: List<GardaBex> = emptyList()
    val orderReference: String?
        get() = pendingOrder?.reference
    val carRegistration: String?
        get() = pendingOrder?.carRegistrationNumber

    /**
     * Forwards the clicked view's id to the listener, and does nothing if no listener is attached.
     */
    @get:Bindable
    val onClickListener = View.OnClickListener { v ->
        payload?.onViewClicked(v.id)
    }
    @get:Bindable
    val creditCardLabel: String?
        get() {
            val order = this.pendingOrder
            // Null unless both card fields are set; a masked number "**** **** **** 4242" with a
            // type name gives the formatted text with only "4242".
            return if (order?.creditCardTypeName == null || order.creditCardMaskedNumber == null) {
                null
            } else stringResources.formatString(R.string.identification_card_tile_text, order.creditCardTypeName, order.creditCardMaskedNumber!!.substring(order.creditCardMaskedNumber!!.length - 4))
        }
    @get:Bindable
    val cellPhoneFull: String
        get() {
            val order = this.pendingOrder
            // Country code "+45" and phone "12345678" give "+45 12345678"; if either part is
            // missing the result is an empty string, not null.
            return if (order?.cellPhoneCountryCode == null || order.cellPhone == null) {
                ""
            } else order.cellPhoneCountryCode + " " + order.cellPhone

        }
    /**
     * Four cases: business or private, and "club" when the customer has neither pay plates nor bro
     * bizzes. A business profile with one pay plate gets order_unit_terms_business, and a null
     * profile counts as private.
     */
    @get:Bindable
    val termsText: String?
        get() = if (this.profile?.businessCustomer == true)
            if (this.existingPayPlates.isEmpty() && this.broBizzes.isEmpty())
                stringResources.getString(R.string.order_unit_terms_business_club)
            else
                stringResources.getString(R.string.order_unit_terms_business)
        else if (this.existingPayPlates.isEmpty() && this.broBizzes.isEmpty())
            stringResources.getString(R.string.order_unit_terms_private_club)
        else
            stringResources.getString(R.string.order_unit_terms_private)

    /**
     * Empty as soon as the customer has any pay plate or bro bizz; otherwise it shows the business
     * or private intro text.
     */
    val infoText: String?
        get() = if (!this.existingPayPlates.isEmpty() || !this.broBizzes.isEmpty()) {
            ""
        } else if (this.profile?.businessCustomer == true) {
            stringResources.getString(R.string.order_new_paybyplate_info_business)
        } else {
            stringResources.getString(R.string.order_new_paybyplate_info_private)
        }


    val titleRes: Int
        get() = if (withProfile)
            R.string.order_new_paybyplate_with_profile_title
        else R.string.order_new_paybyplate_title

    /**
     * Also notifies formValid, because canConfirm depends on this flag.
     */
    @get:Bindable
    var isTermsAccepted: Boolean = false
        set(termsAccepted) {
            field = termsAccepted
            notifyPropertyChanged(BR.termsAccepted)
            notifyPropertyChanged(BR.formValid)
        }

    override fun activate() {
        super.activate()

        // switchMapSingle drops an unfinished vehicle lookup when a newer order arrives. An error
        // ends this subscription, so no later orders are seen until the presenter is activated
        // again.
        payPlateManager.getPendingPayPlateOrder()
                .switchMapSingle { this.buildPendingOrderObservable(it) }
                .subscribe({ this.onPendingOrderLoaded(it) }, { this.onPendingOrderError(it) })
                .disposeOnInactive()

        // The remaining streams are moved to the main thread because their handlers change bound
        // properties.
        payPlateManager.getPayPlateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ this.onExistingPayPlatesChanged(it) })
                .disposeOnInactive()

        profileManager.getProfileObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ this.onProfileChanged(it) })
                .disposeOnInactive()

        gardabexManager.broBizzes
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ this.onBroBizzesChanged(it) })
                .disposeOnInactive()
    }

    fun hasOrderData(): Boolean {
        // Check if order has any meaningful data
        val order = pendingOrder
        // True when any one of the five fields is set, even if the order is still incomplete.
        return order != null && (order.reference != null || order.creditCardMaskedNumber != null || order.creditCardTypeName != null || order.carCountryId != null || order.carRegistrationNumber != null)
    }

    fun canConfirm(): Boolean {
        return isTermsAccepted && hasCompletePaymentDetails()
    }

    private fun hasCompletePaymentDetails(): Boolean {
        // Needs all four order fields plus a non-blank phone on the profile; a null order or
        // profile gives false.
        val order = pendingOrder ?: return false
        return order.creditCardMaskedNumber != null &&
               order.creditCardTypeName != null &&
               order.carCountryId != null &&
               order.carRegistrationNumber != null &&
               profile?.cellPhone?.isNotBlank() == true
    }

    fun onCancelClick() {
        analytics.logEvent("order_paybyplate_cancel")
    }

    fun onConfirmClick() {
        val order = pendingOrder ?: return

        // The call runs on the io scheduler and its result is handled on the main thread, with the
        // loading flag set around it.
        payPlateManager.confirmOrder(order.orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loading -> this.onConfirmStart(loading) }
                .doFinally { this.onConfirmEnd() }
                .subscribe(({ this.onConfirmSuccess() }), { throwable -> this.onConfirmError(throwable) })
                .disposeOnInactive()
    }

    private fun onExistingPayPlatesChanged(payPlates: List<PayPlate>) {
        existingPayPlates = payPlates
    }

    private fun onProfileChanged(profile: Profile?) {
        setProfile(profile)
    }

    private fun onBroBizzesChanged(broBizzes: List<GardaBex>) {
        setBroBizzes(broBizzes)
    }

    private fun setBroBizzes(broBizzes: List<GardaBex>) {
        this.broBizzes = broBizzes
        notifyPropertyChanged(BR.termsText)
        notifyPropertyChanged(BR.infoText)
    }

    /**
     * Notifies every property derived from the order, plus termsAccepted and formValid so the
     * confirm state is re-read.
     */
    private fun setPendingOrder(pendingOrder: PayPlateOrder) {
        this.pendingOrder = pendingOrder
        notifyPropertyChanged(BR.orderReference)
        notifyPropertyChanged(BR.cellPhoneFull)
        notifyPropertyChanged(BR.creditCardLabel)
        notifyPropertyChanged(BR.carRegistration)
        notifyPropertyChanged(BR.termsAccepted)
        notifyPropertyChanged(BR.termsText)
        notifyPropertyChanged(BR.infoText)
        notifyPropertyChanged(BR.formValid)
    }

    /**
     * Notifies formValid as well, because a non-blank profile phone is part of
     * hasCompletePaymentDetails.
     */
    private fun setProfile(profile: Profile?) {
        this.profile = profile
        notifyPropertyChanged(BR.businessCustomer)
        notifyPropertyChanged(BR.termsText)
        notifyPropertyChanged(BR.infoText)
        notifyPropertyChanged(BR.formValid)
    }

    private fun buildPendingOrderObservable(payPlateOrder: PayPlateOrder): Single<Pair<PayPlateOrder, Option<VehicleInfo>>> {
        val payPlateOrderObs = Single.just(payPlateOrder)
        // The lookup runs only when both registration and country are present. A failed lookup
        // becomes None, so the order is still shown even without vehicle info.
        val vehicleInfoObs: Single<Option<VehicleInfo>> = if(payPlateOrder.carRegistrationNumber != null && payPlateOrder.carCountryId != null) {
            vehicleInfoManager
                .getVehicleInfo(payPlateOrder.carRegistrationNumber, payPlateOrder.carCountryId, false)
                .map { x -> toVehicleInfoOptional(x) }
                .onErrorReturnItem(Option.None)
        } else Single.just(Option.None)

        // Zipping with a Single.just keeps the order paired with its own lookup result.
        return Singles.zip(payPlateOrderObs, vehicleInfoObs)
    }

    private fun toVehicleInfoOptional(it: VehicleInfo): Option<VehicleInfo> {
        return it.toOption()
    }

    private fun onPendingOrderLoaded(result: Pair<PayPlateOrder, Option<VehicleInfo>>) {
        setPendingOrder(result.first)
        val vehicleInfo = result.second
        // An empty Option or a null inUse gives false.
        vehicleBusinessRegistered = vehicleInfo.getOrNull()?.inUse ?: false
    }

    private fun onPendingOrderError(error: Throwable) {
        // Only logs the error; the order fields keep their last values.
        logger.error { "Failed to observe pending order: $error" }
    }

    private fun onConfirmStart(disposable: Disposable) {
        isLoading = true
    }

    private fun onConfirmEnd() {
        isLoading = false
    }

    private fun onConfirmSuccess() {
        logger.info { "Pay-by-Plate order confirmed " }
        analytics.logEvent("order_paybyplate_complete")
        // Nothing is delivered if no listener is attached at that moment.
        payload?.onOrderConfirmed(withProfile, vehicleBusinessRegistered)
    }

    private fun onConfirmError(e: Throwable) {
        // The loading flag is already reset by doFinally, so this only logs the error and reports
        // it to the user.
        logger.error("Error on confirm Pay-by-Plate order $pendingOrder", e)
        notificationManager.showError(e)
    }

    /**
     * Implemented by the view side and attached as the payload that receives clicks and the
     * confirmation result.
     */
    interface PayPlateOrderListener {
        fun onViewClicked(viewId: Int)

        fun onOrderConfirmed(withProfile: Boolean, businessRegistered: Boolean)
    }
}
