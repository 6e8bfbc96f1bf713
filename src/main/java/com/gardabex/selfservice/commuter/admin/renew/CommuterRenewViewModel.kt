/*
 * Backs a commuter-period renewal checkout screen with Compose state and forwards user actions to
 * repositories, analytics and navigation. The host calls initialize with the navigation arguments,
 * which sets the number and the period, before activate or any button callback runs. activate then
 * adds credit card details to the state and decides whether the next button becomes enabled. The
 * next action creates the period, syncs special agreements, shows loading while the chain runs,
 * and then either navigates to the success screen or shows an error. CommuterState holds the
 * displayed data and UiState holds the flags for terms, the button and loading.
 */
package com.gardabex.selfservice.commuter.admin.renew

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import app.coordinator.GlobalNavDirections

import app.mvvm.ActivatableOwner
import app.mvvm.DisposableOwner
import app.mvvm.NavigationHandler

import com.gardabex.selfservice.commuter.common.CreditCardExpiresException
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.data.CommuterRepository
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.R
import com.gardabex.selfservice.util.DateFormatters
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.loggingTag
import com.gardabex.selfservice.util.extensions.maskedCreditCardNumber
import com.gardabex.selfservice.ws.model.CommuterPeriod

import io.reactivex.android.schedulers.AndroidSchedulers

import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

import mu.KLogger

import org.threeten.bp.LocalDate

class CommuterRenewViewModel : ViewModel(),
    NavigationHandler,
    DisposableOwner,
    ActivatableOwner,
    Injects<CombinedModule> {

    private val analytics: AnalyticsLogger by required { analyticsLogger }
    private val bizzManager: GardaBexRepository by required { gardaBexManager }
    private val commuterManager: CommuterRepository by required { commuterManager }
    private val notificationsManager: SnackBarErrorReporter by required { router }
    private val stringRes: ResourceStrings by required { dispatchers }
    private val logger: KLogger by required { getLoggerForTag(this@CommuterRenewViewModel.loggingTag) }

    lateinit var gardabexNumber: String

    /**
     * Each change replaces the whole value with a copy, so Compose readers of this state see every
     * update.
     */
    private val state: MutableState<CommuterState> = mutableStateOf(CommuterState())

    private val uiState: MutableState<UiState> = mutableStateOf(UiState())

    /**
     * Stays null until initialize sets it, and only chooses which success analytics event is
     * logged.
     */
    private var autoRenewFixed: Boolean? = null

    /**
     * Read from the repository in activate and compared with the period end date there.
     */
    private var creditCardExpiryDate: LocalDate? = null

    /**
     * Method references are bound here so the screen can trigger private handlers without seeing
     * the view model's internals.
     */
    val callbacks = CommuterCallbacks(
        onTermsAgreed = this::onTermsAgreed,
        onAutoRenewChanged = this::onAutoRenewChanged,
        onNextClick = this::onNextClick,
        onBackClick = this::navigateBack,
        onCancelClick = this::onCancelClick,
    )

    init {
        // Look up the registered module and inject it into this view model
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass]
        // The `!is` check also catches a null lookup, so a missing module and a module of the
        // wrong type both throw.
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type " + moduleClass.java.simpleName + " not found")
        }
        inject(module)
    }

    private fun onAutoRenewChanged(autoRenew: Boolean) {
        // Updating only on a real change keeps repeated toggles to the same value from logging
        // duplicate analytics events.
        if (getState().isAutoRenew != autoRenew) {
            setState(getState().copy(isAutoRenew = autoRenew))
            analytics.logEvent("edit_commuter_admin_fixed_autorenew")
        }
    }

    private fun onCancelClick() {
        analytics.logEvent("gardabex_commuter_admin_fixed_cancel")
        navigate(GlobalNavDirections.returnToHomeScreen())
    }

    private fun onNextClick() {
        // With no period set, the click does nothing: no request, no loading flag and no
        // navigation.
        val period = getState().period ?: return

        // The special-agreement sync starts only after period creation completes, and an error
        // from either step goes to the error branch. doFinally clears isLoading on both success
        // and error.
        commuterManager.createPeriodWithAutoRenew(gardabexNumber, period.startDate, period.length, getState().isAutoRenew)
            .andThen(bizzManager.syncSpecialAgreements(gardabexNumber))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setUiState(getUiState().copy(isLoading = true)) }
            .doFinally { setUiState(getUiState().copy(isLoading = false)) }
            .subscribe({
                // A null flag counts as manual, so only an explicit true logs the fixed event.
                if (autoRenewFixed == true)
                    analytics.logEvent("view_commuter_admin_fixed_success")
                else
                    analytics.logEvent("view_commuter_admin_manual_success")

                // Dates are passed as the formatted display texts from the current state, not as
                // raw dates.
                val nextScreen = GlobalNavDirections.startCommuterSuccessScreen(
                    gardabexNumber,
                    getState().startDateText,
                    getState().endDateText,
                    period.length,
                    getState().isAutoRenew)

                navigate(nextScreen)
            }, { error ->
                logger.error { "Failed to create period: $error" }
                // The screen stays in place on failure, so the user can press next again.
                notificationsManager.showError(error)
            })
            .disposeOnDestroy
    }

    private fun onTermsAgreed(isAgreed: Boolean) {
        setUiState(getUiState().copy(isTermsAgreed = isAgreed))
    }

    private fun setState(state: CommuterState) {
        this.state.value = state
    }

    private fun setUiState(uiState: UiState) {
        this.uiState.value = uiState
    }

    fun getState(): CommuterState {
        return state.value
    }

    fun getUiState(): UiState {
        return uiState.value
    }

    fun initialize(args: CommuterAdminCheckoutFragmentArgs) {
        // initialize must run before onNextClick or inactivate. Reading the lateinit gardabexNumber
        // earlier throws UninitializedPropertyAccessException.
        gardabexNumber = args.gardabexNumber;
        // A period is always built here, so onNextClick's null guard only matters before
        // initialize runs.
        setState(getState().copy(
            price = args.periodPrice,
            isAutoRenew = args.autoRenew,
            period = CommuterPeriod(args.periodStart, args.periodLength)
        ))
        autoRenewFixed = args.fixedPeriod;
    }

    override fun activate() {
        super.activate()
        // Update credit card details
        bizzManager.findBizzByNumber(gardabexNumber)?.also {
            // Runs only when the repository finds a record for the number. Otherwise the card
            // fields keep their previous values.
            setState(getState().copy(
                maskedCardNumber = it.maskedCreditCardNumber(),
                cardType = it.creditCardTypeName
            ))
            creditCardExpiryDate = bizzManager.findBizzByNumber(gardabexNumber)?.creditCardExpiryDate
        }

        // Check if expired
        if (getState().period?.endDate?.isAfter(creditCardExpiryDate ?: LocalDate.MAX) == true) {
            // Example: a period ending one day after the card's expiry month shows this error and
            // leaves the button in its current state.
            notificationsManager.showError(CreditCardExpiresException(stringRes.getString(R.string.gardabex_commute_credit_card_expire)))
        }
        else {
            // A missing expiry date compares against LocalDate.MAX, and a missing period makes the
            // check false, so both cases enable the button.
            setUiState(getUiState().copy(isButtonEnabled = true))
        }
    }

    data class CommuterState(
        val price: String = "",
        val isAutoRenew: Boolean = false,
        val maskedCardNumber: String? = null,
        val cardType: String? = null,
        val period: CommuterPeriod? = null
    ) {
        /**
         * Example: a period ending on the last day of a month gives the first day of the next
         * month. With no period the result is an empty string.
         */
        val nextStartDate get() = period?.endDate?.plusDays(1)?.format(DateFormatters.monthShortFormatter) ?: ""
        val endDateText get() = period?.endDate?.format(DateFormatters.monthShortFormatter) ?: ""
        val startDateText get() = period?.startDate?.format(DateFormatters.monthShortFormatter) ?: ""
    }

    data class UiState(
        val isTermsAgreed: Boolean = false,
        val isButtonEnabled: Boolean = false,
        val isLoading: Boolean = false
    )

    /**
     * The defaults are no-op lambdas, so an instance built without arguments can be passed to the
     * screen safely.
     */
    class CommuterCallbacks(
        val onTermsAgreed: (Boolean) -> Unit = {},
        val onAutoRenewChanged: (Boolean) -> Unit = {},
        val onNextClick: () -> Unit = {},
        val onBackClick: () -> Unit = {},
        val onCancelClick: () -> Unit = {},
    )
}
