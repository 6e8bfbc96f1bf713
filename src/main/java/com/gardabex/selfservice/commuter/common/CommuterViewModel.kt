package com.gardabex.selfservice.commuter.common

import a0.l1_2
import android.util.Log
import androidx.lifecycle.c0_2
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.DateFormatters
import com.gardabex.selfservice.ws.GardaBexApiException
import com.gardabex.selfservice.ws.model.CommuterPeriod
import di.Injectable
import di.inject
import di.required
import ic.h
import lb.m_2
import app.mvvm.ActivatableOwner
import app.mvvm.CommandHandler
import app.mvvm.DisposableOwner
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import java.util.concurrent.TimeUnit

abstract class CommuterViewModel : c0_2(), CommandHandler<CommuterViewModel.PeriodNavigator>,
    DisposableOwner,
    ActivatableOwner,
    Injectable<CombinedModule> {

    protected val analytics by required { getAnalyticsLogger() }
    private val bizzManager by required { getProfileRepository() }
    protected val commuterManager by required { getBookingRepository() }
    private val stringRes by required { getResourceStrings() }

    /**
     * Starts as a completed state with an empty price text, before any price has arrived.
     */
    private val priceState_ = l1_2.h<PriceState>(PriceState.Completed(""))
    private val loadingState_ = l1_2.h<Boolean>(false)

    protected val periodSubject = kc.a_2.s0<CommuterPeriod>()

    val isLoading get() = loadingState_.value
    val priceState get() = priceState_.value

    val periodEnd: m_2<String>
        get() = periodSubject.S { DateFormatters.monthShortFormatter.format(it.endDate) }.o().P()

    val periodLength: m_2<Int>
        get() = periodSubject.S { it.length }.o().P()

    val periodStart: m_2<String>
        get() = periodSubject.S { DateFormatters.monthFullFormatter.format(it.startDate) }.o().P()

    val periodStartShort: m_2<String>
        get() = periodSubject.S { DateFormatters.monthShortFormatter.format(it.startDate) }.o().P()

    /**
     * Must stay above the next init block, which reads commuterManager. Kotlin runs init blocks in
     * declaration order. Construction fails with ModuleNotFoundException when no CombinedModule is
     * registered.
     */
    init {
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass]
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        }
        inject(module)
    }

    init {
        untilDestroyed(
            commuterManager.getPriceInfoSubject()
                // each price info is taken over only once
                .A { priceInfo ->
                    val isNotConsumed = !priceInfo.isConsumed
                    if (isNotConsumed) {
                        priceInfo.consume()
                    }
                    isNotConsumed
                }
                .h(
                    onError = { Log.e("", "Failed to listen for commuterInfo: $it") },
                    onNext = { priceInfo ->
                        periodSubject.h(
                            CommuterPeriod(
                                startDate = priceInfo.startDate,
                                length = priceInfo.periodLength,
                                displayPrice = priceInfo.displayPrice
                            )
                        )
                    }
                )
        )
    }

    /**
     * setArgs must run before activate, otherwise reading this throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gardabexNumber: String
        private set

    private var creditCardExpiryDate: LocalDate? = null

    private var started = false

    private var preloadedStartDate: LocalDate? = null

    override fun activate() {
        super<ActivatableOwner>.activate()
        // Seeds a period only on the first activation. Later activations keep the period the user
        // has already picked.
        if (!periodSubject.v0() && !started) {
            // Starts today in UTC unless setArgs supplied a start date.
            val startDate = preloadedStartDate ?: LocalDate.now(ZoneOffset.UTC)
            periodSubject.h(CommuterPeriod(startDate))
        }
        started = true
        // Re-read on every activation. If no bizz matches the number, it stays null and the expiry
        // check is skipped.
        creditCardExpiryDate =
            bizzManager.findBizzByNumber(gardabexNumber)?.creditCardExpiryDate

        untilDestroyed(
            periodSubject
                .p { old, new -> old.startDate.isEqual(new.startDate) && old.length == new.length }
                .i0 { period ->
                    // the price request runs at least one second; errors are shown as price state
                    commuterManager
                        .getCommuterPriceInfo(gardabexNumber, period.startDate, period.length)
                        .x(lb.b_2.H(1000L, TimeUnit.MILLISECONDS))
                        .r {
                            // A period ending after the card's expiry date throws here, and the
                            // error handler below turns that into an Error price state. With no
                            // known expiry date, LocalDate.MAX is used, so this never throws.
                            if (period.endDate.isAfter(creditCardExpiryDate ?: LocalDate.MAX)) {
                                throw CreditCardExpiresException(
                                    stringRes.getString(R.string.gardabex_commute_credit_card_expire)
                                )
                            }
                            // Keeps the last completed price text visible while the new price
                            // loads. If the state is already Loading or Error, the text falls back
                            // to "".
                            val oldDisplayPrice = (priceState as? PriceState.Completed)?.priceText
                            priceState_.value = PriceState.Loading(oldDisplayPrice ?: "")
                            loadingState_.value = false
                        }
                        .j(500L, TimeUnit.MILLISECONDS)
                        .A { error ->
                            val message = (error as? GardaBexApiException)?.error?.message
                                ?: (error as? CreditCardExpiresException)?.message
                            // Only API errors and card-expiry errors carry a message. Any other
                            // error leaves the price state unchanged.
                            if (message != null) {
                                priceState_.value = PriceState.Error(message)
                            }
                            true
                        }
                        .d(commuterManager.getPriceInfoSubject())
                }
                .W(nb.a_2.a())
                .A { periodSubject.u0()?.displayPrice?.isNotEmpty() == true }
                .h(
                    onError = { Log.d("", "Failed to fetch Commuter price: $it") },
                    onNext = {
                        priceState_.value = PriceState.Completed(it.displayPrice)
                        loadingState_.value = true
                    }
                )
        )
    }

    fun setArgs(
        bizzNumber: String,
        isAutoRenew: Boolean? = null,
        preloadedStartDate: LocalDate? = null
    ) {
        this.gardabexNumber = bizzNumber
        this.preloadedStartDate = preloadedStartDate
        // A null isAutoRenew leaves the renew mode untouched and logs no view event.
        isAutoRenew?.also {
            setAutoRenew(it)
            // Outside sign-up, the admin event is logged whatever the renew flag is.
            when {
                !isSignUp() -> analytics.logEvent("view_commuter_admin_manual")
                isSignUp() && it -> analytics.logEvent("view_commuter_signup_autorenew_datepick")
                isSignUp() && !it -> analytics.logEvent("view_commuter_signup_manual_datepicker")
            }
        }
    }

    fun decreasePeriod() {
        // Does nothing until a period exists.
        val newPeriod = periodSubject.u0()?.decreaseBy(1) ?: return
        periodSubject.h(newPeriod)
    }

    fun increasePeriod() {
        val newPeriod = periodSubject.u0()?.increaseBy(1) ?: return
        periodSubject.h(newPeriod)
    }

    data class PeriodState(
        val periodStart: String = "",
        val periodStartShort: String = "",
        val periodEndShort: String = "",
        val periodLength: Int = 0,
        val priceState: PriceState = PriceState.Completed(""),
        val isAutoRenew: Boolean = false,
        val isAdmin: Boolean = false
    )

    sealed interface PriceState {
        /**
         * Holds the previous completed price text so it can stay on screen while loading.
         */
        data class Loading(val lastPriceText: String) : PriceState
        data class Completed(val priceText: String) : PriceState
        data class Error(val errorText: String) : PriceState
    }

    data class UiState(
        val titleRes: Int = R.string.gardabex_commute_period_auto_title,
        val subtitleRes: Int = R.string.gardabex_commute_period_auto_text,
        val buttonRes: Int = R.string.gardabex_commute_period_next_button,
        val accordionTitleRes: Int? = null,
        val accordionBodyRes: Int? = null
    )

    abstract fun isAutoRenew(): Boolean
    protected abstract fun setAutoRenew(isAutoRenew: Boolean)
    protected abstract fun isSignUp(): Boolean

    interface PeriodNavigator {
        fun onStartDateSelected(startDate: LocalDate)
        fun onDatesSelected(startDate: LocalDate, endDate: LocalDate)
    }

    fun submitPeriod() {
        val period = periodSubject.u0() ?: return
        // Does nothing until a period exists, so navigation never gets a null date.
        getCommand().onDatesSelected(period.startDate, period.endDate)
    }

    fun submitStartDate() {
        val period = periodSubject.u0() ?: return
        getCommand().onStartDateSelected(period.startDate)
    }

    fun updateStartDate(start: LocalDate) {
        val period = periodSubject.u0() ?: return
        // Keeps the current length, so the end date moves with the new start.
        periodSubject.h(CommuterPeriod(start, period.length))

        when {
            !isSignUp() -> analytics.logEvent("edit_commuter_admin_manual_date")
            isSignUp() && isAutoRenew() -> analytics.logEvent("edit_commuter_signup_autorenew_datepick")
            isSignUp() && !isAutoRenew() -> analytics.logEvent("edit_commuter_signup_manual_datepicker")
        }
    }

    fun updateEndDate(end: LocalDate) {
        val period = periodSubject.u0() ?: return
        // Keeps the current start date and builds the period from the chosen end date.
        periodSubject.h(CommuterPeriod(period.startDate, end))

        when {
            !isSignUp() -> analytics.logEvent("edit_commuter_admin_manual_date")
            isSignUp() && isAutoRenew() -> analytics.logEvent("edit_commuter_signup_autorenew_datepick")
            isSignUp() && !isAutoRenew() -> analytics.logEvent("edit_commuter_signup_manual_datepicker")
        }
    }

    class ClickHandlers(
        val onDecreasePeriodClick: () -> Unit = {},
        val onIncreasePeriodClick: () -> Unit = {},
        val onPeriodStartClick: () -> Unit = {},
        val onPeriodEndClick: () -> Unit = {},
        val onNextClick: () -> Unit = {},
        val onBackClick: () -> Unit = {},
        val onCancelClick: (() -> Unit)? = null,
    )

    companion object
}
