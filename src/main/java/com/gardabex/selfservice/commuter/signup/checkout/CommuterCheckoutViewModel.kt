/*
 * Drives the checkout step of the commuter signup flow. It turns fragment arguments and repository
 * data into a Compose-observed CheckoutState, then submits the signup. applyArgs must run before
 * activate or onNextClick, because both read the lateinit bizzNumber and onNextClick also reads
 * startDate. activate fills in the plate, card and car model and stores the product id from
 * priceInfo. onNextClick needs that id: it creates the commuter, syncs special agreements and
 * opens the success screen. UI callbacks reach the private handlers through actions, and the
 * screen reads state and isLoading from mutableStateOf holders.
 */
package com.gardabex.selfservice.commuter.signup.checkout

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import app.mvvm.ActivatableOwner
import app.mvvm.BindableOwner
import app.mvvm.DisposableOwner
import app.mvvm.NavigationHandler

import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.data.CommuterRepository
import com.gardabex.selfservice.core.data.VehicleInfoRepository
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import app.coordinator.GlobalNavDirections
import com.gardabex.selfservice.util.DateFormatters
import com.gardabex.selfservice.util.extensions.maskedCreditCardNumber
import com.gardabex.selfservice.ws.model.CommuterPeriod

import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

import io.reactivex.android.schedulers.AndroidSchedulers

import mu.KLogger

import org.threeten.bp.LocalDate

class CommuterCheckoutViewModel : ViewModel(), DisposableOwner,
                                  NavigationHandler, BindableOwner,
                                  ActivatableOwner,
                                  Injects<CombinedModule> {

    /**
     * Holds display-ready values, with the dates already formatted as text. The empty defaults let
     * the screen render before applyArgs and activate have filled them in.
     */
    data class CheckoutState(
        val bizzType: String = "",
        val carModel: String = "",
        val licensePlate: String = "",
        val periodStart: String = "",
        val periodEnd: String = "",
        val periodLength: Int = 0,
        val autoRenewPeriod: String = "",
        val autoRenewsOn: String = "",
        val periodPrice: String = "",
        val cardNumber: String? = null,
        val cardType: String? = null,
        val isAutoRenew: Boolean = false,
        val agreedToTerms: Boolean = false
    )

    /**
     * Bundles the screen callbacks. Each defaults to a no-op, so an instance built without
     * arguments does nothing when invoked.
     */
    class CheckoutActions(
        val onNextClick: () -> Unit = {},
        val onBackClick: () -> Unit = {},
        val cancelFlow: () -> Unit = {},
        val setAgreedToTerms: (Boolean) -> Unit = {}
    )

    private val analytics: AnalyticsLogger by required { analyticsLogger }
    private val bizzManager: GardaBexRepository by required { gardaBexManager }
    private val commuterManager: CommuterRepository by required { commuterManager }
    private val notificationManager: SnackBarErrorReporter by required { router }
    private val vehicleInfoManager: VehicleInfoRepository by required { vehicleInfoManager }
    private val logger: KLogger by required { getLoggerForTag("CommuterCheckoutViewModel") }
    /**
     * Holds the product id from the most recent priceInfo emission. It stays null until one
     * arrives, and onNextClick does nothing while it is null.
     */
    private var commuterSubscriptionId: String? = null

    private val _state = mutableStateOf(CheckoutState())
    /**
     * The bound references read state when they are called, not when this bundle is built, so they
     * always see the latest values.
     */
    val actions = CheckoutActions(
        onNextClick = ::onNextClick,
        onBackClick = ::navigateBack,
        cancelFlow = ::cancelFlow,
        setAgreedToTerms = ::updateAgreedToTerms
    )
    private val _loading = mutableStateOf(false)
    /**
     * Reads go through the mutableStateOf value so Compose recomposes after setState. Every update
     * copies the current state, which keeps fields set by other methods.
     */
    val state get() = _state.value
    val isLoading get() = _loading.value

    /**
     * Assigned only in applyArgs. Any read before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bizzNumber: String
    private lateinit var startDate: LocalDate


    init {
        // Look up the injection module registered for this view model
        val module = ModuleRegistry.modules[CombinedModule::class]
        // A missing registry entry or one of the wrong type fails construction here, before any
        // required delegate is read.
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        }
        // Must come before the analytics call below, because the required delegates resolve only
        // after inject.
        inject(module)
        analytics.logEvent("view_gardabex_commuter_signup_checkout")
    }

    private fun cancelFlow() {
        analytics.logEvent("gardabex_commuter_signup_cancel")
        navigate(GlobalNavDirections.returnToHomeScreen())
    }

    private fun onNextClick() {
        // The local copy shadows the field, so the non-null id used below cannot change mid-call.
        val commuterSubscriptionId = commuterSubscriptionId ?: return
        // Agreements are synced only after createCommuter completes. observeOn moves both
        // callbacks to the main thread for state updates and navigation.
        commuterManager.createCommuter(bizzNumber, state.isAutoRenew, startDate, state.periodLength,
                                       commuterSubscriptionId)
            .andThen(bizzManager.syncSpecialAgreements(bizzNumber))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setLoading(true) }.doOnComplete { setLoading(false) }
            .subscribe({
                   analytics.logEvent("view_gardabex_commuter_signup_success")
                   // Passes the already formatted period strings from state, not the raw
                   // LocalDate.
                   navigate(CommuterCheckoutFragmentDirections.actionCommuterCheckoutFragmentToCommuterSuccessFragment(
                       bizzNumber, state.periodStart,
                       state.periodEnd, state.periodLength,
                       state.isAutoRenew))
               }, {
                   // doOnComplete does not run on error, so the loading flag is cleared here
                   // instead.
                   setLoading(false)
                   logger.error { "Failed to create a Commuter subscription: $it" }
                   notificationManager.showError(it)
               }).disposeOnDestroy
    }

    private fun updateAgreedToTerms(newState: Boolean) {
        setState(state.copy(agreedToTerms = newState))
    }

    private fun setLoading(loading: Boolean) {
        _loading.value = loading
    }

    private fun setState(newState: CheckoutState) {
        _state.value = newState
    }

    fun applyArgs(args: CommuterCheckoutFragmentArgs) {
        bizzNumber = args.gardabexNumber
        startDate = args.periodStart
        // autoRenewsOn is the day after the computed end date. For example, an end date of March
        // 31 gives April 1. autoRenewPeriod is the length as text, so 30 becomes "30".
        val period = CommuterPeriod(startDate, args.periodLength)
        val shortDateFormatter = DateFormatters.monthShortFormatter
        val startDateFormatted = startDate.format(shortDateFormatter)
        val endDateFormatted = period.endDate.format(shortDateFormatter)
        val nextRenewal = period.endDate.plusDays(1).format(shortDateFormatter)
        setState(
            state.copy(
                periodLength = args.periodLength,
                periodStart = startDateFormatted,
                periodEnd = endDateFormatted,
                periodPrice = args.periodPrice,
                autoRenewPeriod = args.periodLength.toString(),
                autoRenewsOn = nextRenewal,
                isAutoRenew = args.autoRenews
            )
        )
    }

    override fun activate() {
        super.activate()
        // If no bizz matches, those fields keep their defaults, and the priceInfo subscription
        // below still runs.
        bizzManager.findBizzByNumber(bizzNumber)?.let { bizz ->
            val bizzName = bizz.reference ?: bizz.gardaBexNumber
            val cardNumber = bizz.maskedCreditCardNumber()
            val cardType = bizz.creditCardTypeName
            val licensePlate = bizz.carRegistrationNumber

            setState(
                state.copy(
                    licensePlate = licensePlate ?: "",
                    bizzType = bizzName,
                    cardType = cardType,
                    cardNumber = cardNumber,
                )
            )

            // The lookup needs both the plate and the country id. If it fails, the error is only
            // logged and carModel stays empty.
            if (licensePlate != null && bizz.carCountryId != null) {
                vehicleInfoManager.getVehicleInfo(licensePlate, bizz.carCountryId, isDmr = true)
                    .subscribe({ vehicleInfo ->
                           setState(state.copy(carModel = "${vehicleInfo.brand} ${vehicleInfo.model}"))
                       }, { error ->
                           logger.error { "Failed to get vehicle name: $error" }
                       }).disposeOnInactive
            }
        }
        // Uses disposeOnInactive, so each activate re-subscribes, and later emissions overwrite
        // the stored id.
        commuterManager.priceInfo.subscribe({ info ->
                                                commuterSubscriptionId = info.product
                                            }, {
                                                logger.error { it }
                                            }).disposeOnInactive
    }
}
