/*
 * Drives the payment and confirmation step of a GardaBex order as a bindable presenter. activate
 * subscribes to the manager streams for existing GardaBex units, PayPlates, the pending order and
 * the profile; each stream is observed on the main thread and disposed on destroy. Each profile
 * emission starts a price query, and its result sets the shown prices and campaign state.
 * Observable properties notify the bindable getters that read them, so terms, card label and form
 * validity refresh with their inputs. The public actions need a loaded pending order, and results
 * reach the view through the payload's OrderView callbacks.
 */
package com.gardabex.selfservice.devices.gardabex.order

import android.view.View
import androidx.annotation.IdRes
import androidx.databinding.Bindable
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.bindResource
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.model.BizzOrderState
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.GardaBexOrder
import com.gardabex.selfservice.ws.model.GardaBexPrice
import com.gardabex.selfservice.ws.model.PayPlate
import com.gardabex.selfservice.ws.model.Profile
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates
import app.coordinator.CoordinatedViewModelHost

/**
 * Presenter for the payment step of a GardaBex order.
 */
class GardaBexOrderPresenter : CoordinatedViewModelHost<BizzOrderViewModel,
    GardaBexOrderPresenter.OrderView>(), Injects<CombinedModule> {

    private val logger by required { getLoggerForTag("BizzOrderPaymentViewModel") }
    private val analytics by required { analyticsLogger }
    private val notificationManager by required { router }
    private val gardaBexManager by required { gardaBexManager }
    private val payPlateManager by required { payPlateManager }
    private val profileManager by required { profileManager }
    private val stringResources by required { dispatchers }

    /**
     * The required delegates above resolve from the module injected here, so this call must run at
     * construction, before any of them is read.
     */
    init {
        inject(ModuleRegistry.modules[CombinedModule::class] as CombinedModule)
    }

    /**
     * Besides its own id, a change notifies every bindable that reads the order: form validity,
     * card label and both terms texts.
     */
    @get:Bindable
    var pendingOrder: GardaBexOrder? by Delegates.observable(null) { _, _, newValue ->
        notifyPropertyChanged(BR.pendingOrder)
        notifyPropertyChanged(BR.formValid)
        notifyPropertyChanged(BR.paymentCard)
        notifyPropertyChanged(BR.termsAndConditions)
        notifyPropertyChanged(BR.termsAndConditionsInfo)

        // Sticky flag: once a card type or masked number has appeared on an order it stays true,
        // even if a later order lacks them or is null.
        coordinatorViewModel.isFormEdited =
            coordinatorViewModel.isFormEdited || (newValue?.let {
                it.creditCardMaskedNumber != null || it.creditCardTypeName != null
            } ?: false)
    }
        private set

    @get:Bindable
    var displayPrice: CharSequence? by bindResource(BR.displayPrice)
        private set

    @get:Bindable
    var originalPrice: CharSequence? by bindResource(BR.originalPrice)
        private set

    /**
     * Starts as R.id.pending, and isCampaignCodeDisabled compares against that id, so the campaign
     * field is enabled only while the state is pending.
     */
    @get:Bindable
    var campaignState: Int by bindValue(R.id.pending, intArrayOf(50, BR.campaignCodeActive))
        private set

    /**
     * Public setter so the bound input can write the entered code; hasCampaignCode and the field's
     * enabled state are re-notified on each change.
     */
    @get:Bindable
    public var campaignCode: String? by Delegates.observable(null) { _, _, _ ->
        notifyPropertyChanged(BR.campaignCode)
        notifyPropertyChanged(BR.campaignFieldEnabled)
    }

    @get:Bindable
    var confirmState: Int by bindResource(R.id.unconfirmed, BR.confirmState)


    /**
     * getTermsText and getInfoText branch on businessCustomer, so a new profile re-notifies both.
     */
    private var profile by Delegates.observable<Profile?>(null) { _, _, _ ->
        notifyPropertyChanged(BR.termsAndConditions)
        notifyPropertyChanged(BR.termsAndConditionsInfo)
    }

    private var existingBrobizzes by Delegates.observable(listOf<GardaBex>()) { _, _, _ ->
        notifyPropertyChanged(BR.termsAndConditions)
        notifyPropertyChanged(BR.termsAndConditionsInfo)
    }

    private var existingPayPlates by Delegates.observable(listOf<PayPlate>()) { _, _, _ ->
        notifyPropertyChanged(BR.termsAndConditions)
        notifyPropertyChanged(BR.termsAndConditionsInfo)
    }

    /**
     * Notifies form validity because canSubmitOrder reads this flag.
     */
    @get:Bindable
    var isDisclaimerChecked by Delegates.observable(false) { _, _, _ ->
        notifyPropertyChanged(BR.disclaimerChecked)
        notifyPropertyChanged(BR.formValid)
    }

    @Bindable
    fun hasCampaignCode() = !campaignCode.isNullOrBlank()

    /**
     * Takes the last four characters of the masked number, so a masked number ending in 1234
     * yields a label built from the card type name and 1234; null when either card field or the
     * order is missing.
     */
    @Bindable
    fun getCreditCardLabel() =
        pendingOrder?.let { order ->
            if (order.creditCardTypeName != null && order.creditCardMaskedNumber != null) {
                stringResources.getFormattedString(
                    R.string.identification_card_tile_text,
                    order.creditCardTypeName,
                    order.creditCardMaskedNumber.substring(order.creditCardMaskedNumber.length - 4)
                )
            } else null
        }

    /**
     * True only with the disclaimer ticked and both a card type and a first address line on the
     * pending order; a null order makes both checks fail.
     */
    @Bindable
    fun canSubmitOrder() =
        isDisclaimerChecked &&
                pendingOrder?.creditCardTypeName != null &&
                pendingOrder?.address1 != null

    /**
     * An exchange type of 1 to 3 picks its own terms. Any other value, including null, falls back
     * to business or private terms, in a club variant when the customer has no GardaBex and no
     * PayPlate.
     */
    @Bindable
    fun getTermsText() =
        when (pendingOrder?.exchangeType) {
            1 -> stringResources.getString(R.string.type1_recycle_and_order_new_bizz_terms_private)
            2 -> stringResources.getString(R.string.type2_recycle_and_order_new_bizz_terms_private)
            3 -> stringResources.getString(R.string.type3_recycle_and_order_new_bizz_terms_private)
            else ->
                when {
                    // Compared with true, so a profile not yet loaded falls to the private terms.
                    profile?.businessCustomer == true -> {
                        if (existingBrobizzes.isEmpty() && existingPayPlates.isEmpty()) {
                            stringResources.getString(R.string.order_unit_terms_business_club)
                        } else {
                            stringResources.getString(R.string.order_unit_terms_business)
                        }
                    }
                    else -> {
                        if (existingBrobizzes.isEmpty() && existingPayPlates.isEmpty()) {
                            stringResources.getString(R.string.order_unit_terms_private_club)
                        } else {
                            stringResources.getString(R.string.order_unit_terms_private)
                        }
                    }
                }
        }

    /**
     * The info text is only shown to customers with neither a GardaBex nor a PayPlate; anyone
     * owning one gets an empty string.
     */
    @Bindable
    fun getInfoText() =
        if (existingBrobizzes.isEmpty() && existingPayPlates.isEmpty()) {
            when {
                profile?.businessCustomer == true -> {
                    stringResources.getString(R.string.order_new_gardabex_info_business)
                }
                else -> stringResources.getString(R.string.order_new_gardabex_info_private)
            }
        } else {
            ""
        }


    @Bindable
    fun isCampaignCodeDisabled() =
        campaignState != R.id.pending

    /**
     * Held in a field so the binding always receives the same listener instance.
     */
    private val onClickListener = View.OnClickListener { onButtonClick(it) }

    @Bindable
    fun getOnClickListener() = onClickListener

    @Bindable
    fun isLoading() = coordinatorViewModel.isLoading

    /**
     * Loading is kept on the coordinator view model rather than here, so every host sharing that
     * model sees the same flag.
     */
    fun setLoading(loading: Boolean) {
        coordinatorViewModel.isLoading = loading
    }

    private fun applyPendingOrder(order: GardaBexOrder) {
        pendingOrder = order
    }

    private fun applyProfile(profile: Profile) {
        this.profile = profile
    }

    private fun applyExistingBrobizzes(brobizzes: List<GardaBex>) {
        this.existingBrobizzes = brobizzes
    }

    private fun applyExistingPayPlates(payPlates: List<PayPlate>) {
        this.existingPayPlates = payPlates
    }

    /**
     * Each subscription's results are applied on the main thread, where the observable property
     * setters fire their binding notifications.
     */
    override fun activate() {
        super.activate()
        gardaBexManager
            .broBizzes
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::applyExistingBrobizzes
            )
            .disposeOnDestroy()

        gardaBexManager
            .pendingGardaBexOrder
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::applyPendingOrder
            )
            .disposeOnDestroy()

        payPlateManager
            .getPayPlateSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::applyExistingPayPlates
            )
            .disposeOnDestroy()

        // The profile is stored before prices are queried, and switchMapSingle drops a
        // still-running query when a newer profile arrives. An error ends this subscription, so
        // later profiles then no longer trigger price updates. Prices arriving while no pending
        // order is loaded are ignored.
        profileManager
            .getProfileObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::applyProfile)
            .switchMapSingle(::queryPricesForProfile)
            .subscribeBy(
                onError = { error ->
                    notificationManager.showError(error)
                },
                onNext = { (original, adjusted) ->
                    pendingOrder?.let { order ->
                        if (order.exchangeType != null) {
                            analytics.logEvent("replace_gardabex_exchange_type_${order.exchangeType}")
                        }
                        // Exchange type 2 shows the deposit pricing from the original price only;
                        // every other type, including null, compares original and adjusted prices.
                        when (order.exchangeType) {
                            2 -> applyDepositPrice(original)
                            else -> applyPrices(original, adjusted)
                        }
                    }
                }
            ).disposeOnDestroy()
    }

    /**
     * Uses the campaign id already on the pending order at the time the profile arrives. Without
     * one, the original price is paired with itself, so applyPrices sees equal prices and treats
     * the campaign as not applied.
     */
    private fun queryPricesForProfile(profile: Profile): Single<Pair<GardaBexPrice, GardaBexPrice>> {
        val campaignId = pendingOrder?.campaignId
        return if (campaignId != null) {
            // Fetch original price, as well as adjusted price for the existing campaign
            Singles.zip(
                gardaBexManager.queryGardaBexPrice(profile.businessCustomer),
                gardaBexManager.queryGardaBexPrice(profile.businessCustomer, campaignId)
            )
        } else {
            // There is no existing campaign that needs to be tested for change
            gardaBexManager
                .queryGardaBexPrice(profile.businessCustomer)
            // Fill in original price for the second price
                .map { original -> original to original }
        }
    }

    /**
     * Setting campaignCode here re-notifies the campaign field, and the locked state keeps it
     * disabled because it is no longer pending.
     */
    private fun applyDepositPrice(price: GardaBexPrice) {
        campaignCode = "DEPOSITUM-200KR"
        campaignState = R.id.locked
        // Show original price
        originalPrice = price.displayPrice
        displayPrice = "0 kr."// Deposit!!
    }

    /**
     * For example, original 199 kr and adjusted 149 kr give state inserted, a struck original of
     * 199 kr and a shown price of 149 kr; equal prices clear the original price and show pending
     * if a campaign can be entered, otherwise hidden.
     */
    private fun applyPrices(original: GardaBexPrice, adjusted: GardaBexPrice) {
        // Relies on GardaBexPrice equality: equal prices mean the campaign changed nothing.
        val priceIsAdjusted = original != adjusted
        if (priceIsAdjusted) {
            campaignState = R.id.inserted
            // Show original price
            originalPrice = original.displayPrice
            displayPrice = adjusted.displayPrice
        } else {
            campaignState = if (original.isCampaignAvailable) R.id.pending else R.id.hidden
            // Remove original price
            originalPrice = null
            displayPrice = original.displayPrice
        }
    }

    /**
     * Stores the entered campaign code on the pending order and shows the resulting prices.
     * Returns false when there is no campaign code, profile or pending order.
     */
    fun applyCampaignCode(): Boolean {
        // The entered code text itself is sent as the campaign id.
        val campaignId = campaignCode.takeUnless { it.isNullOrBlank() } ?: return false
        val businessCustomer = profile?.businessCustomer ?: return false
        val order = pendingOrder ?: return false

        // Both prices are fetched first, and the order is updated with the campaign only after
        // both succeed; the updated order replaces pendingOrder before the prices are applied.
        Singles.zip(
            gardaBexManager.queryGardaBexPrice(businessCustomer),
            gardaBexManager.queryGardaBexPrice(businessCustomer, campaignId)
        )
            .flatMap { (original, campaign) ->
                gardaBexManager
                    .updateGardaBexOrder(order.orderId, order.copy(campaignId = campaignId))
                    .doOnSuccess { pendingOrder = it }
                    .map { original to campaign }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setLoading(true) }
            .doFinally { setLoading(false) }
            .subscribeBy(
                onError = { error ->
                    notificationManager.showError(error)
                    campaignState = R.id.pending
                    originalPrice = null
                },
                onSuccess = { (original, campaign) ->
                    if (coordinatorViewModel.bizzOrderState == BizzOrderState.REPLACEMENT.name) {
                        analytics.logEvent("replace_gardabex_campaign_code")
                    } else {
                        analytics.logEvent("order_gardabex_campaign_code")
                    }
                    applyPrices(original, campaign)
                }
            ).disposeOnDestroy()
        // True means the request was started, not that the code was accepted; failure is reported
        // through the error notification and resets the state to pending.
        return true
    }

    /**
     * Clears the campaign from the pending order and shows the plain price; does nothing without
     * an order or a loaded profile. The price is passed as both values, so applyPrices takes its
     * not-adjusted branch. campaignCode itself is left unchanged.
     */
    fun queryGardaBexPrices() {
        val order = pendingOrder ?: return
        val businessCustomer = profile?.businessCustomer ?: return

        gardaBexManager
            .queryGardaBexPrice(businessCustomer)
            .flatMap { price ->
                // Remove the campaign from the pending order
                gardaBexManager
                    .updateGardaBexOrder(order.orderId, order.copy(campaignId = null))
                    .doOnSuccess { pendingOrder = it }
                    .map { price }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setLoading(true) }
            .doFinally { setLoading(false) }
            .subscribeBy(
                onError = { error ->
                    notificationManager.showError(error)
                },
                onSuccess = { both ->
                    applyPrices(both, both)
                }
            ).disposeOnDestroy()
    }

    /**
     * The confirm call runs on the io scheduler, and loading stays on from subscription until it
     * completes or fails.
     */
    fun confirmGardaBexOrder() {
        val order = pendingOrder ?: return

        gardaBexManager
            .confirmGardaBexOrder(order.orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setLoading(true) }
            .doFinally { setLoading(false) }
            .subscribeBy(
                onError = { error ->
                    logger.error("Error on confirm GardaBex order $pendingOrder", error)
                    notificationManager.showError(error)
                },
                onComplete = {
                    logger.info { "GardaBex order confirmed " }
                    val state =
                        when (coordinatorViewModel.bizzOrderState) {
                            // Any other state string, including null, is reported as a NEW_ORDER.
                            BizzOrderState.REPLACEMENT.name -> BizzOrderState.REPLACEMENT
                            BizzOrderState.SIGNUP_ORDER.name -> BizzOrderState.SIGNUP_ORDER
                            else -> BizzOrderState.NEW_ORDER
                        }
                    if (state == BizzOrderState.REPLACEMENT) {
                        analytics.logEvent("replace_gardabex_complete")
                    } else {
                        analytics.logEvent("order_gardabex_complete")
                    }
                    payload?.onOrderStateChanged(state)
                }).disposeOnDestroy()
    }

    /**
     * Callbacks for the view: onOrderStateChanged fires after a successful confirmation, and
     * onActionClicked carries the id of the clicked view.
     */
    interface OrderView {
        fun onOrderStateChanged(state: BizzOrderState)
        fun onActionClicked(@IdRes resId: Int)
    }

    /**
     * Forwards only the view id; nothing is sent when no payload is attached.
     */
    private fun onButtonClick(view: View) {
        payload?.onActionClicked(view.id)
    }
}
