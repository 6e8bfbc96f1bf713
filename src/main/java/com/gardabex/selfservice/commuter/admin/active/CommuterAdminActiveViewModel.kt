/*
 * Backs the admin screen for an active commuter agreement: it holds a Compose UiState, turns
 * screen callbacks into calls on commuterManager and bizzManager, and navigates to the period
 * editor or back. The agreement is read once from bizzManager on the first activate, while an
 * unsaved future period arrives through the commuterManager.periods stream into
 * pendingFuturePeriod. Each activate rebuilds the period states from these two sources, preferring
 * the pending period, and asks for a price preview. Saving compares the stored agreement with the
 * edited state, runs the resulting operations in order, syncs special agreements and then leaves
 * the screen. bizzNumber must be set before activate or any callback runs.
 */
package com.gardabex.selfservice.commuter.admin.active

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.DateFormatters
import com.gardabex.selfservice.ws.model.CommuterAgreement
import com.gardabex.selfservice.ws.model.CommuterPeriod
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import app.mvvm.ActivatableOwner
import app.mvvm.DisposableOwner
import app.mvvm.NavigationHandler

class CommuterAdminActiveViewModel : ViewModel(), NavigationHandler, DisposableOwner, ActivatableOwner, Injects<CombinedModule> {

    /**
     * Each dependency comes from the CombinedModule passed to inject in init, so none of them may
     * be read before init has run.
     */
    private val analytics by required { analyticsLogger }
    private val bizzManager by required { gardaBexManager }
    private val commuterManager by required { commuterManager }
    private val notificationManager by required { router }
    private val stringRes by required { dispatchers }
    private val logger by required { getLoggerForTag("CommuterAdminActiveViewModel") }

    /**
     * Must be assigned before activate or any callback; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bizzNumber: String

    /**
     * Set on the first activate from the bizz found by bizzNumber; it stays null when none is
     * found, and then save does nothing.
     */
    private var commuterAgreement: CommuterAgreement? = null
    /**
     * An unsaved future period from commuterManager.periods; when present it takes the place of
     * the saved future period in the UI and in the price preview.
     */
    private var pendingFuturePeriod: CommuterPeriod? = null
    var uiState by mutableStateOf(UiState())
        private set

    val callbacks = Callbacks(
        ::onAutoRenewChange,
        ::onAddPeriodClick,
        ::onEditPeriodClick,
        ::onDeletePeriodClick,
        ::onSaveClick,
        ::onBackClick,
    )
    /**
     * True while a delete or save chain is subscribed; onSaveClick ignores taps while it is set.
     */
    var isLoading by mutableStateOf(false)
        private set

    /**
     * Guards the one-time read of the agreement in activate.
     */
    private var loaded = false

    /**
     * Throws ModuleNotFoundException when the registry holds no CombinedModule, so construction
     * fails before any dependency is used.
     */
    init {
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass] as? CombinedModule
            ?: throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        inject(module)
        analytics.logEvent("view_gardabex_commuter_admin")

        // Only the field is updated; the UI shows the new value after the next activate.
        commuterManager.periods.subscribe(
            { pendingFuturePeriod = it },
            { logger.error { "Failed to listen for pending future period: $it" } }
        ).disposeOnClear
    }

    private fun navigateToPeriodEditor() {
        // Start date is the day after the active period ends, or today in UTC when there is no
        // active period; the same date goes into both navigation arguments.
        val startDate = commuterAgreement?.activePeriod?.endDate?.plusDays(1) ?: LocalDate.now(ZoneOffset.UTC)
        val action = CommuterAdminActiveFragmentDirections.actionCommuterAdminActiveToFuturePeriod(bizzNumber, startDate, startDate)
        navigate(action)
    }

    private fun onAddPeriodClick() {
        analytics.logEvent("view_commuter_add_future_period")
        navigateToPeriodEditor()
    }

    private fun onAutoRenewChange(enabled: Boolean) {
        // hasAutoRenewChanged is measured against the stored agreement, not the last toggle: with
        // stored true, switching off gives true and switching on again gives false. With no
        // agreement it is always true.
        uiState = uiState.copy(
            isAutoRenew = enabled,
            hasAutoRenewChanged = enabled != commuterAgreement?.isAutoRenew
        )
        // Warns only when auto renew ends up on while both an active and a future period are
        // shown.
        if (uiState.isAutoRenew && uiState.activePeriodState != null && uiState.futurePeriodState != null) {
            notificationManager.showMessage(
                SnackBarMessage(stringRes.getString(R.string.gardabex_commute_admin_auto_renew_replaces_future_period_warning), R.drawable.ic_snackbar_error)
            )
        }
    }

    private fun onBackClick() {
        navigateUp()
    }

    private fun onDeletePeriodClick() {
        // A future period with an id is deleted on the server, then the agreements are synced and
        // a 30-day price query is made from the day after the active period ends.
        commuterAgreement?.futurePeriod?.id?.let { periodId ->
            commuterManager.deleteCommuterPeriod(bizzNumber, periodId)
                .andThen(bizzManager.syncSpecialAgreements(bizzNumber))
                .andThen(
                    commuterManager.getCommuterPriceInfo(
                        bizzNumber,
                        commuterAgreement?.activePeriod?.endDate?.plusDays(1) ?: LocalDate.now(ZoneOffset.UTC),
                        30
                    )
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { isLoading = true }
                .doFinally { isLoading = false }
                .subscribe(
                    {
                        analytics.logEvent("delete_commuter_future_period")
                        // Without an active period there is nothing left to manage, so the screen
                        // is closed.
                        if (commuterAgreement?.activePeriod == null) {
                            navigateUp()
                        } else {
                            pendingFuturePeriod = null
                            uiState = uiState.copy(futurePeriodState = null, hasPendingFuturePeriod = false)
                        }
                    },
                    { logger.error { "Failed to delete period with id $periodId: $it" } }
                )
                .disposeOnClear
        } ?: run {
            // Only a pending period that was never saved exists, so it is dropped locally.
            commuterManager.getCommuterPriceInfo(
                    bizzNumber,
                    commuterAgreement?.activePeriod?.endDate?.plusDays(1) ?: LocalDate.now(ZoneOffset.UTC),
                    30
                )
                    .doOnSubscribe { isLoading = true }
                    .doFinally {
                        // doFinally runs on success and on error, so the pending period is cleared
                        // even if the price query fails.
                        pendingFuturePeriod = null
                        uiState = uiState.copy(futurePeriodState = null, hasPendingFuturePeriod = false)
                        isLoading = false
                    }
                    .subscribeBy(onError = { logger.error { it } })
                    .disposeOnInactive
        }
    }

    private fun onEditPeriodClick() {
        analytics.logEvent("view_commuter_edit_future_period")
        navigateToPeriodEditor()
    }

    private fun onSaveClick() {
        // Blocks a second save while a chain is running.
        if (isLoading) return
        // Without a loaded agreement there is no baseline to compare against.
        val commuterAgreement = commuterAgreement ?: return

        // The order of the returned operations is the order in which they are run.
        val operationsTypes = CommuterState(commuterAgreement).transitionsTo(
            CommuterState(uiState.activePeriodState != null, uiState.futurePeriodState != null, uiState.isAutoRenew)
        )
        // Without a pending period there is nothing to create, so no operation is run.
        val operations: List<Completable> = run {
            operationsTypes.map { type ->
                when (type) {
                    CommuterOperation.DeleteFuturePeriod -> {
                        // This return leaves onSaveClick itself, because map is inline, so without
                        // a saved future period id no operation, sync or navigation happens.
                        val periodId = commuterAgreement.futurePeriod?.id ?: return
                        commuterManager.deleteCommuterPeriod(bizzNumber, periodId)
                    }
                    CommuterOperation.UpdateAutoRenew -> commuterManager.updateAutoRenew(bizzNumber, uiState.isAutoRenew)
                        .doOnError {
                            uiState = uiState.copy(
                                isAutoRenew = commuterAgreement.isAutoRenew,
                                hasAutoRenewChanged = false
                            )
                        }
                    CommuterOperation.CreateFuturePeriod -> {
                        val period = pendingFuturePeriod ?: return@run emptyList()
                        commuterManager.createPeriodWithAutoRenew(bizzNumber, period.startDate, period.length, uiState.isAutoRenew)
                    }
                }
            }
        }
        // concat runs the operations one after another and stops at the first error; an empty list
        // completes at once, so the sync and the back navigation still happen.
        Completable.concat(operations)
                .andThen(bizzManager.syncSpecialAgreements(bizzNumber))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { isLoading = true }
                .doOnComplete {
                    // A delete plus a create is logged as an edit, a create alone as a creation,
                    // and any other set logs nothing.
                    if (operationsTypes.containsAll(listOf(CommuterOperation.DeleteFuturePeriod, CommuterOperation.CreateFuturePeriod))) {
                        analytics.logEvent("edit_commuter_future_period")
                    } else if (operationsTypes.contains(CommuterOperation.CreateFuturePeriod)) {
                        analytics.logEvent("create_commuter_future_period")
                    }
                }
                .doFinally { isLoading = false }
                .subscribeBy(
                    onError = { notificationManager.showError(it) },
                    onComplete = { onBackClick() }
                )
                .disposeOnClear
    }

    private fun fetchPeriodPreview() {
        // Picks the preview source in order: pending period, saved future period, then 30 days
        // from the day after the active period ends; with none of these no request is made.
        val period = pendingFuturePeriod?.let { Pair(it.startDate, it.length) }
            ?: commuterAgreement?.futurePeriod?.let { Pair(it.startDate, it.length) }
            ?: commuterAgreement?.activePeriod?.let { Pair(it.endDate.plusDays(1), 30) } ?: return
        // Only errors are handled here; the result of the price query is not used in this class.
        commuterManager.getCommuterPriceInfo(bizzNumber, period.first, period.second)
            .subscribeBy(onError = { logger.error { it } })
            .disposeOnClear
    }

    /**
     * activePeriodState is non-null by default, so until activate sets it the screen treats an
     * active period as present.
     */
    data class UiState(
        val activePeriodState: PeriodState? = PeriodState(),
        val futurePeriodState: PeriodState? = null,
        val hasPendingFuturePeriod: Boolean = false,
        val isAutoRenew: Boolean = false,
        val hasAutoRenewChanged: Boolean = false,
    ) {
        /**
         * Save has something to do only with a pending period or a changed auto renew flag.
         */
        val hasChanges
            get() = hasPendingFuturePeriod || hasAutoRenewChanged
    }

    data class PeriodState(
        val startDate: String = "",
        val endDate: String = "",
        val autoRenewDate: String = "",
        val length: Int = 0,
        val displayPrice: String = "",
        val daysLeft: Int = 0,
    ) {
        /**
         * autoRenewDate is the day after endDate, the same day this class uses as the next start
         * date.
         */
        constructor(commuterPeriod: CommuterPeriod) : this(
            DateFormatters.SHORT_DATE_COMPACT.format(commuterPeriod.startDate),
            DateFormatters.SHORT_DATE_COMPACT.format(commuterPeriod.endDate),
            DateFormatters.SHORT_DATE_COMPACT.format(commuterPeriod.endDate.plusDays(1)),
            commuterPeriod.length,
            commuterPeriod.displayPrice,
            commuterPeriod.daysLeft
        )
    }

    /**
     * Every handler defaults to a no-op; the callbacks field wires in this class's private
     * methods.
     */
    class Callbacks(
        val onAutoRenewChange: (Boolean) -> Unit = {},
        val onAddPeriodClick: () -> Unit = {},
        val onEditPeriodClick: () -> Unit = {},
        val onDeletePeriodClick: () -> Unit = {},
        val onSaveClick: () -> Unit = {},
        val onBackClick: () -> Unit = {},
    )

    override fun activate() {
        super.activate()
        // The agreement and its auto renew flag are read only once, so coming back to the screen
        // keeps an unsaved toggle.
        if (!loaded) {
            bizzManager.findBizzByNumber(bizzNumber)?.let {
                commuterAgreement = it.commuterAgreement
                commuterAgreement?.isAutoRenew?.let { isAutoRenew ->
                    uiState = uiState.copy(isAutoRenew = isAutoRenew)
                }
            }
            // Set even when no bizz matches, so a missing bizz is not looked up again.
            loaded = true
        }
        // Runs on every activation so that a period chosen in the editor shows up after navigating
        // back.
        uiState = uiState.copy(
            activePeriodState = commuterAgreement?.activePeriod?.let { PeriodState(it) },
            futurePeriodState = (pendingFuturePeriod ?: commuterAgreement?.futurePeriod)?.let { PeriodState(it) },
            hasPendingFuturePeriod = pendingFuturePeriod != null,
        )
        fetchPeriodPreview()
    }

    override fun onCleared() {
        commuterManager.clear()
        super.onCleared()
    }
}
