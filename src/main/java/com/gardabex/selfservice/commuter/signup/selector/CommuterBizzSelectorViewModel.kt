/*
 * Drives a screen where the user picks one GardaBex to sign up for a commuter agreement.
 * Construction injects dependencies from the module registry and logs a view event. activate()
 * then subscribes to the repository's GardaBex list, sorts it and stores it in uiState. The
 * Compose screen reads uiState and reports taps through callbacks, which either change the
 * selection, navigate on with the selected GardaBex number, or hand off to the Navigator command.
 * The fields delegated with required are read only after init has called inject.
 */
package com.gardabex.selfservice.commuter.signup.selector

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.LocaleManager
import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.data.DisplayArea
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.extensions.bizzDisplayName
import com.gardabex.selfservice.util.extensions.bizzStateText
import com.gardabex.selfservice.util.extensions.buildSubscriptionStatusText
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.Identification.IdentificationState
import com.gardabex.selfservice.ws.model.Identification.IdentificationState.OptionalProductsUrgency.urgencyWithCommuter
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import app.mvvm.ActivatableOwner
import app.mvvm.CommandHandler
import app.mvvm.DisposableOwner
import app.mvvm.NavigationHandler

class CommuterBizzSelectorViewModel : ViewModel(),
    CommandHandler<CommuterBizzSelectorViewModel.Navigator>,
    NavigationHandler,
    DisposableOwner,
    ActivatableOwner,
    Injects<CombinedModule> {
    /**
     * Command target for leaving this flow to order a GardaBex; onOrderBizzClick is the only
     * caller shown.
     */
    interface Navigator {
        fun proceed()
    }

    private val analytics: AnalyticsLogger by required { analyticsLogger }
    private val bizzManager: GardaBexRepository by required { gardaBexManager }
    private val localeManager: LocaleManager by required { configProvider }
    private val stringRes: ResourceStrings by required { dispatchers }

    /**
     * Compose observable state; every change replaces the whole immutable UiState via copy, so the
     * screen recomposes from the new value.
     */
    var uiState by mutableStateOf(UiState())

    /**
     * Exposes the private handlers as function references, so the screen can call them without
     * access to the rest of the ViewModel.
     */
    val callbacks = ScreenCallbacks(
        onBizzSelected = ::onBizzSelected,
        onOrderBizzClick = ::onOrderBizzClick,
        onNextClick = ::onNextClick,
        onBackClick = ::onBackClick,
        bizzIconRes = ::bizzIconRes,
        bizzStatusText = ::bizzStatusText
    )

    init {
        // Look up the registered module that backs the delegated dependencies above
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass]
        // The is-check also rejects a missing registry entry (null), so construction fails instead
        // of leaving the required delegates unset.
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        }
        // Must run before analytics is read on the next line, because the required delegates get
        // their values from this module.
        inject(module)
        analytics.logEvent("view_gardabex_commuter_selector")
    }

    private fun onBizzSelected(index: Int) {
        // Tapping the already selected item neither rewrites state nor logs a duplicate edit
        // event.
        if (uiState.selectedBizzIndex != index) {
            uiState = uiState.copy(selectedBizzIndex = index)
            analytics.logEvent("edit_gardabex_commuter_selector")
        }
    }

    /**
     * Branches are checked top to bottom. For example, READY_FOR_REPLACEMENT without an agreement
     * yields ic_bizz_select_alert_available. The expiry and blocked states share their icon with
     * the else fallback.
     */
    private fun bizzIconRes(bizz: GardaBex): Int = when {
        // Active GardaBex that already has a commuter agreement
        bizz.state == IdentificationState.OK && bizz.hasCommuterAgreement -> R.drawable.ic_bizz_select_active_unavailable
        // Active GardaBex without a commuter agreement
        bizz.state == IdentificationState.OK && !bizz.hasCommuterAgreement -> R.drawable.ic_bizz_select_active_available
        // GardaBex ready for replacement that already has a commuter agreement
        bizz.state == IdentificationState.READY_FOR_REPLACEMENT && bizz.hasCommuterAgreement -> R.drawable.ic_bizz_select_alert_unavailable
        // GardaBex ready for replacement without a commuter agreement
        bizz.state == IdentificationState.READY_FOR_REPLACEMENT && !bizz.hasCommuterAgreement -> R.drawable.ic_bizz_select_alert_available
        // GardaBex is being replaced
        bizz.state == IdentificationState.BEING_REPLACED -> R.drawable.ic_bizz_select_replacing
        // GardaBex is expiring or blocked
        bizz.state in listOf(
            IdentificationState.EXPIRY_WARNING,
            IdentificationState.EXPIRY_BLOCKED,
            IdentificationState.CREDIT_CARD_BLOCKED,
            IdentificationState.BLOCKED
        ) -> R.drawable.ic_bizz_select_alert_unavailable
        // GardaBex is pending
        bizz.state == IdentificationState.PENDING -> R.drawable.ic_bizz_select_unavailable
        // GardaBex is disabled
        bizz.state == IdentificationState.DISABLED -> R.drawable.ic_bizz_select_fail
        else -> R.drawable.ic_bizz_select_alert_unavailable
    }

    /**
     * A null result means no status line. OK with an agreement shows the multi-line subscription
     * text flattened to one line. Every other case, including OK without an agreement that cannot
     * subscribe, falls to the generic state text.
     */
    private fun bizzStatusText(bizz: GardaBex): String? = when {
        // Has active commuter agreement
        bizz.state == IdentificationState.OK && bizz.hasCommuterAgreement -> bizz.buildSubscriptionStatusText(
            statusArea = DisplayArea.TILE,
            stringRes = stringRes
        ).replace(Regex.fromLiteral("\n"), ". ") // Text is combined into a single line
        // GardaBex is ok, no commuter agreement present, can subscribe for commuter
        bizz.state == IdentificationState.OK && bizz.canSubscribeForCommuter -> null
        // GardaBex is not in a state where commuter can be subscribed
        else -> bizz.bizzStateText(stringRes, localeManager.locale)
    }

    private fun onNextClick() {
        // With the default index -1, or with no number on the selected item, getOrNull or the safe
        // call yields null and the tap does nothing.
        uiState.bizzes.getOrNull(uiState.selectedBizzIndex)?.gardaBexNumber?.let { gardaBexNumber ->
            navigate(
                CommuterBizzSelectorFragmentDirections.actionToCommuterVehicleFragment(
                    gardaBexNumber
                )
            )
        }
    }

    private fun onOrderBizzClick() = command.proceed()
    private fun onBackClick() = navigateUp()

    override fun activate() {
        super.activate()
        // compareBy sorts ascending on each key in turn, and reversed() makes the final order
        // descending. For example, A (can subscribe) and B (cannot) sort as B, A, then reverse to
        // A, B. Ties fall to higher urgency, then higher productOrder, then reverse-alphabetical
        // name. Null names end up last.
        bizzManager.broBizzes
                .subscribe { bizzes ->
                    uiState = uiState.copy(
                        bizzes = bizzes.sortedWith(
                            compareBy(
                                { bizz -> bizz.canSubscribeForCommuter },
                                { bizz -> bizz.urgencyWithCommuter() },
                                { bizz -> bizz.state.productOrder },
                                { bizz -> bizz.bizzDisplayName(stringRes)?.lowercase() }
                            )
                        ).reversed()
                    )
                    // Pre-select the first GardaBex, which can subscribe for commuter after sorting
                    if (uiState.anyCanSubscribe) {
                        // Because canSubscribeForCommuter is the first sort key, index 0 is a
                        // subscribable GardaBex whenever any exists. Otherwise the earlier index
                        // is kept, even if the list changed.
                        uiState = uiState.copy(selectedBizzIndex = 0)
                    }
                }
                .disposeOnInactive
    }

    /**
     * selectedBizzIndex -1 means nothing is selected yet.
     */
    data class UiState(
        val bizzes: List<GardaBex> = emptyList(),
        val selectedBizzIndex: Int = -1
    ) {
        val hasBizzes get() = bizzes.isNotEmpty()
        /**
         * Controls whether activate() pre-selects the first item.
         */
        val anyCanSubscribe get() = bizzes.any { it.canSubscribeForCommuter }
    }

    /**
     * Handlers the screen invokes, plus per-item lookups for the icon resource and the optional
     * status text.
     */
    class ScreenCallbacks(
        val onBizzSelected: (Int) -> Unit,
        val onOrderBizzClick: () -> Unit,
        val onNextClick: () -> Unit,
        val onBackClick: () -> Unit,
        val bizzIconRes: (GardaBex) -> Int,
        val bizzStatusText: (GardaBex) -> String?
    )
}
