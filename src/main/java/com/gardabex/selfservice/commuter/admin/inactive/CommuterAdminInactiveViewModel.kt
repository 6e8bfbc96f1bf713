/*
 * View model for the screen of an inactive commuter bizz. Once the bizz number is set and the
 * screen activates, it reads the bizz list to fill bizzState and requests price info to fill
 * period and periodState. Compose observes both states, plus isEnabled. The click callbacks use
 * bizzNumber, and the auto-renew one also uses period and periodState, to navigate to the
 * manual-renewal or checkout destination.
 */
package com.gardabex.selfservice.commuter.admin.inactive

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.data.CommuterRepository
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.DateFormatters
import com.gardabex.selfservice.util.extensions.bizzDisplayName
import com.gardabex.selfservice.util.extensions.maskedCreditCardNumber
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.CommuterPeriod
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.rxkotlin.subscribeBy
import app.mvvm.ActivatableOwner
import app.mvvm.DisposableOwner
import app.mvvm.NavigationHandler

/**
 * Screen state for an inactive commuter. setBizzNumber must run before activate() or any click
 * callback, because those read the lateinit bizzNumber.
 */
class CommuterAdminInactiveViewModel :
    ViewModel(),
    ActivatableOwner,
    DisposableOwner,
    NavigationHandler,
    Injects<CombinedModule> {

    private val analytics: AnalyticsLogger by required(CombinedModule::analyticsLogger)
    private val gardaBexManager: GardaBexRepository by required(CombinedModule::gardaBexManager)
    private val commuterManager: CommuterRepository by required(CombinedModule::commuterManager)
    /**
     * The error reporter is taken from the module's router entry.
     */
    private val notificationManger: SnackBarErrorReporter by required(CombinedModule::router)

    private lateinit var bizzNumber: String
    /**
     * This is assigned only when the price fetch succeeds, so an auto-renew click before that, or
     * after a failed fetch, does nothing.
     */
    private lateinit var period: CommuterPeriod

    /**
     * Both states are Compose snapshot state, so they are replaced as whole objects to trigger
     * recomposition.
     */
    var bizzState: BizzState by mutableStateOf(BizzState())
    var periodState: PeriodState by mutableStateOf(PeriodState())
        private set

    val actionCallbacks = ActionCallbacks(
        onManualRenewClick = ::onManualRenewClick,
        onAutoRenewClick = ::onAutoRenewClick,
        onBackClick = ::onBackClick
    )

    init {
        // The registered module must be attached before any injected property is read
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass]
        // A missing registry entry, or an entry of another type, makes construction throw with the
        // simple class name in the message.
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        }
        inject(module)
        // Runs once per view model instance, not once per activation.
        analytics.logEvent("view_gardabex_commuter_admin")
    }

    private fun onBizzesLoaded(bizzes: List<GardaBex>) {
        // Matching uses exact string equality. With no match, the name becomes "" and both card
        // fields become null, so earlier bizz details are cleared rather than kept.
        val bizz = bizzes.firstOrNull { it.gardaBexNumber == bizzNumber }
        bizzState = BizzState(
            bizzName = bizz?.bizzDisplayName() ?: "",
            paymentCard = bizz?.maskedCreditCardNumber(),
            cardType = bizz?.creditCardTypeName
        )
    }

    private fun onAutoRenewClick() {
        if (!::period.isInitialized) return
        analytics.logEvent("view_commuter_admin_fixed_checkout")
        // Checkout gets the bizz number, the period start and length, and the price string that
        // was displayed. The two trailing flags are passed as given.
        navigate(
            CommuterAdminInactiveFragmentDirections.actionCommuterAdminInactiveFragmentToCommuterAdminCheckoutFragment(
                bizzNumber,
                period.startDate,
                period.length,
                periodState.periodPrice,
                true,
                true
            )
        )
    }

    private fun onManualRenewClick() {
        navigate(CommuterAdminInactiveFragmentDirections.actionCommuterAdminInactiveFragmentToCommuterAdminManualFragment(bizzNumber))
    }

    private fun onBackClick() {
        navigateBack()
    }

    fun setBizzNumber(bizzNumber: String) {
        this.bizzNumber = bizzNumber
    }

    override fun activate() {
        super.activate()
        // This subscription is released when the screen goes inactive, so each activate()
        // subscribes again.
        gardaBexManager.broBizzes
            .subscribe(::onBizzesLoaded)
            .disposeOnInactive

        // The price request is held until destruction, not until inactivity, so a second
        // activate() starts another request alongside the first.
        untilDestroyed(
            commuterManager.getCommuterPriceInfo(bizzNumber)
                .andThen(commuterManager.priceInfo.firstOrError())
                .subscribeBy(
                    onError = {
                        notificationManger.showError(it)
                        isEnabled = false
                    },
                    onSuccess = {
                        period = CommuterPeriod(it.startDate, it.periodLength)
                        periodState = PeriodState(
                            periodStart = period.startDate.format(DateFormatters.monthShortFormatter),
                            periodEnd = period.endDate.format(DateFormatters.monthShortFormatter),
                            periodPrice = it.displayPrice
                        )
                    }
                )
        )
    }

    /**
     * Starts true. The only place in this class that changes it is the price-fetch error handler,
     * which sets it false.
     */
    var isEnabled: Boolean by mutableStateOf(true)
        private set

    class ActionCallbacks(
        val onManualRenewClick: () -> Unit = {},
        val onAutoRenewClick: () -> Unit = {},
        val onBackClick: () -> Unit = {}
    )

    data class BizzState(
        val bizzName: String = "",
        val paymentCard: String? = null,
        val cardType: String? = null
    )

    /**
     * The "-" defaults stay on screen until a price fetch succeeds.
     */
    data class PeriodState(
        val periodStart: String = "-",
        var periodEnd: String = "-",
        var periodPrice: String = "-"
    )
}
