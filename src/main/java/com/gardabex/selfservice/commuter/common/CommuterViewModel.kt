/*
 * Holds the state of a screen where a commuter period is chosen and priced, for subclasses that
 * decide whether the flow is sign-up and whether it renews automatically. Each change of start
 * date or length is pushed into one shared period subject, and the string observables below are
 * read from it. After activation, a price request runs against that subject and writes loading,
 * price and error state for Compose. A separate listener turns price info from the commuter
 * manager back into periods that carry a display price. Callers must call setArgs before activate,
 * and activate before the submit or period-changing calls do anything.
 */
package com.gardabex.selfservice.commuter.common

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.DateFormatters
import com.gardabex.selfservice.ws.GardaBexApiException
import com.gardabex.selfservice.ws.model.CommuterPeriod
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import app.mvvm.ActivatableOwner
import app.mvvm.CommandHandler
import app.mvvm.DisposableOwner
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply the auto-renew and sign-up flags, which only choose analytics events and are
 * passed on by setArgs.
 */
abstract class CommuterViewModel : ViewModel(), CommandHandler<CommuterViewModel.PeriodNavigator>,
    DisposableOwner,
    ActivatableOwner,
    Injects<CombinedModule> {

    /**
     * These delegates resolve only after inject(module) in the first init block runs, so the
     * second init block must stay after it.
     */
    protected val analytics by required { analyticsLogger }
    private val bizzManager by required { gardaBexManager }
    protected val commuterManager by required { commuterManager }
    private val stringRes by required { dispatchers }

    private val priceState_ = mutableStateOf<PriceState>(PriceState.Completed(""))
    private val loadingState_ = mutableStateOf<Boolean>(false)

    /**
     * Holds the current period and replays the latest value, so the getters below and the submit
     * methods always see the newest choice.
     */
    protected val periodSubject = BehaviorSubject.create<CommuterPeriod>()

    val isLoading get() = loadingState_.value
    val priceState get() = priceState_.value

    /**
     * Each read builds a new chain, and distinctUntilChanged keeps repeated formatted values from
     * reaching the view.
     */
    val periodEnd: Observable<String>
        get() = periodSubject.map { DateFormatters.monthShortFormatter.format(it.endDate) }.distinctUntilChanged().hide()

    val periodLength: Observable<Int>
        get() = periodSubject.map { it.length }.distinctUntilChanged().hide()

    val periodStart: Observable<String>
        get() = periodSubject.map { DateFormatters.monthFullFormatter.format(it.startDate) }.distinctUntilChanged().hide()

    val periodStartShort: Observable<String>
        get() = periodSubject.map { DateFormatters.monthShortFormatter.format(it.startDate) }.distinctUntilChanged().hide()

    init {
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass]
        // The `!is` check also rejects a missing registry entry, so a null module fails here.
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        }
        inject(module)
    }

    /**
     * Listens for price info for the whole life of the view model and turns each unclaimed item
     * into a period that carries its display price.
     */
    init {
        untilDestroyed(
            commuterManager.priceInfo
                // each price info is taken over only once
                .filter { priceInfo ->
                    val isNotConsumed = !priceInfo.isClaimed
                    // Claiming inside the filter marks the item, so any later look at it sees
                    // isClaimed set.
                    if (isNotConsumed) {
                        priceInfo.claim()
                    }
                    isNotConsumed
                }
                .subscribeBy(
                    onError = { Log.e("", "Failed to listen for commuterInfo: $it") },
                    onNext = { priceInfo ->
                        periodSubject.onNext(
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
     * Reading this before setArgs throws, and activate reads it.
     */
    lateinit var gardabexNumber: String
        private set

    private var creditCardExpiryDate: LocalDate? = null

    private var started = false

    private var preloadedStartDate: LocalDate? = null

    private var priceDisposable: Disposable? = null

    override fun activate() {
        super<ActivatableOwner>.activate()
        // Seeds the period once, from the preloaded date or today in UTC. On later activations the
        // started flag keeps a user's choice from being reset.
        if (!periodSubject.hasValue() && !started) {
            val startDate = preloadedStartDate ?: LocalDate.now(ZoneOffset.UTC)
            periodSubject.onNext(CommuterPeriod(startDate))
        }
        started = true
        creditCardExpiryDate =
            bizzManager.findBizzByNumber(gardabexNumber)?.creditCardExpiryDate

        // Drops the earlier price chain, so repeated activation leaves one request pipeline
        // running.
        priceDisposable?.dispose()
        untilDestroyed(
            periodSubject
                .distinctUntilChanged { old, new -> old.startDate.isEqual(new.startDate) && old.length == new.length }
                .switchMap { period ->
                    // the price request runs at least one second; errors are shown as price state
                    commuterManager
                        .getCommuterPriceInfo(gardabexNumber, period.startDate, period.length)
                        .mergeWith(Completable.timer(1000L, TimeUnit.MILLISECONDS))
                        .doOnSubscribe {
                            // A missing expiry date becomes LocalDate.MAX, so the check never
                            // fails. Throwing here sends the message through onErrorComplete
                            // instead of starting the request.
                            if (period.endDate.isAfter(creditCardExpiryDate ?: LocalDate.MAX)) {
                                throw CreditCardExpiresException(
                                    stringRes.getString(R.string.gardabex_commute_credit_card_expire)
                                )
                            }
                            // Loading keeps the last completed price text so the old price can
                            // stay visible. After an error it starts empty.
                            val oldDisplayPrice = (priceState as? PriceState.Completed)?.priceText
                            priceState_.value = PriceState.Loading(oldDisplayPrice ?: "")
                            loadingState_.value = true
                        }
                        .delay(500L, TimeUnit.MILLISECONDS)
                        .onErrorComplete { error ->
                            val message = (error as? GardaBexApiException)?.error?.message
                                ?: (error as? CreditCardExpiresException)?.message
                            if (message != null) {
                                priceState_.value = PriceState.Error(message)
                            }
                            loadingState_.value = false
                            true
                        }
                        .andThen(commuterManager.priceInfo)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .filter { periodSubject.value?.displayPrice?.isNotEmpty() == true }
                .subscribeBy(
                    onError = { Log.d("", "Failed to fetch Commuter price: $it") },
                    onNext = {
                        priceState_.value = PriceState.Completed(it.displayPrice)
                        loadingState_.value = false
                    }
                ).also { priceDisposable = it }
        )
    }

    /**
     * With isAutoRenew null, neither the auto-renew flag nor any view event is set. Otherwise one
     * event is logged, chosen by sign-up and auto-renew: admin, sign-up auto-renew, or sign-up
     * manual.
     */
    fun setArgs(
        bizzNumber: String,
        isAutoRenew: Boolean? = null,
        preloadedStartDate: LocalDate? = null
    ) {
        this.gardabexNumber = bizzNumber
        this.preloadedStartDate = preloadedStartDate
        isAutoRenew?.also {
            setAutoRenew(it)
            when {
                !isSignUp() -> analytics.logEvent("view_commuter_admin_manual")
                isSignUp() && it -> analytics.logEvent("view_commuter_signup_autorenew_datepick")
                isSignUp() && !it -> analytics.logEvent("view_commuter_signup_manual_datepicker")
            }
        }
    }

    /**
     * Does nothing before a period exists. A new value goes through the price chain if its length
     * differs.
     */
    fun decreasePeriod() {
        val newPeriod = periodSubject.value?.decreaseBy(1) ?: return
        periodSubject.onNext(newPeriod)
    }

    fun increasePeriod() {
        val newPeriod = periodSubject.value?.increaseBy(1) ?: return
        periodSubject.onNext(newPeriod)
    }

    /**
     * Default values give an empty period and an empty completed price.
     */
    data class PeriodState(
        val periodStart: String = "",
        val periodStartShort: String = "",
        val periodEndShort: String = "",
        val periodLength: Int = 0,
        val priceState: PriceState = PriceState.Completed(""),
        val isAutoRenew: Boolean = false,
        val isAdmin: Boolean = false
    )

    /**
     * The three states are exclusive. Loading and Completed carry price text, and Error carries
     * the message taken from the failing request.
     */
    sealed interface PriceState {
        data class Loading(val lastPriceText: String) : PriceState
        data class Completed(val priceText: String) : PriceState
        data class Error(val errorText: String) : PriceState
    }

    /**
     * The defaults point to the auto-renew title and text.
     */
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

    /**
     * The target for the submit methods, reached through command from CommandHandler.
     */
    interface PeriodNavigator {
        fun onStartDateSelected(startDate: LocalDate)
        fun onDatesSelected(startDate: LocalDate, endDate: LocalDate)
    }

    /**
     * Sends both ends of the current period. It does nothing before a period exists.
     */
    fun submitPeriod() {
        val period = periodSubject.value ?: return
        command.onDatesSelected(period.startDate, period.endDate)
    }

    fun submitStartDate() {
        val period = periodSubject.value ?: return
        command.onStartDateSelected(period.startDate)
    }

    /**
     * Keeps the current length with the new start, and the price chain then requests a new price.
     * The analytics event follows the same three-way rule as setArgs.
     */
    fun updateStartDate(start: LocalDate) {
        val period = periodSubject.value ?: return
        periodSubject.onNext(CommuterPeriod(start, period.length))

        when {
            !isSignUp() -> analytics.logEvent("edit_commuter_admin_manual_date")
            isSignUp() && isAutoRenew() -> analytics.logEvent("edit_commuter_signup_autorenew_datepick")
            isSignUp() && !isAutoRenew() -> analytics.logEvent("edit_commuter_signup_manual_datepicker")
        }
    }

    /**
     * Builds the period from the kept start and the new end. The result reaches the price chain
     * only if its start or length differs from the last one priced.
     */
    fun updateEndDate(end: LocalDate) {
        val period = periodSubject.value ?: return
        periodSubject.onNext(CommuterPeriod(period.startDate, end))

        when {
            !isSignUp() -> analytics.logEvent("edit_commuter_admin_manual_date")
            isSignUp() && isAutoRenew() -> analytics.logEvent("edit_commuter_signup_autorenew_datepick")
            isSignUp() && !isAutoRenew() -> analytics.logEvent("edit_commuter_signup_manual_datepicker")
        }
    }

    /**
     * Each handler does nothing by default. onCancelClick is null when the screen has no cancel
     * action, so callers can tell that case from a no-op handler.
     */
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
