/*
 * Shows the admin screen for choosing a future commuter period by wiring the shared PeriodScreen
 * composable to CommuterCreateFuturePeriodViewModel. The navigation args feed the view model in
 * onAttach. The view model's Rx period streams are collected as Compose state, and button clicks
 * reach view model methods through ClickHandlers. As a PeriodNavigator the fragment opens date
 * pickers and hands each picked day back to the view model as a UTC LocalDate. onCreateView and
 * onDestroyView switch the context theme as a pair around the view's lifetime.
 */
package com.gardabex.selfservice.commuter.admin.active

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.gardabex.selfservice.R
import com.gardabex.selfservice.commuter.common.showCurrentPeriodPicker
import com.gardabex.selfservice.commuter.common.showValidSincePicker
import com.gardabex.selfservice.commuter.common.CommuterViewModel.ClickHandlers
import com.gardabex.selfservice.commuter.common.CommuterViewModel.PeriodNavigator
import com.gardabex.selfservice.commuter.common.CommuterViewModel.PeriodState
import com.gardabex.selfservice.commuter.common.CommuterViewModel.UiState
import com.gardabex.selfservice.commuter.signup.period.PeriodScreen
import com.gardabex.selfservice.core.compose.ComposeFragment
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

class CommuterCreateFuturePeriodFragment : ComposeFragment<CommuterCreateFuturePeriodViewModel>(), PeriodNavigator {

    override val viewModel by viewModels<CommuterCreateFuturePeriodViewModel>()
    /**
     * The args are delegated lazily and read twice: in onAttach for setArgs, and later in
     * onStartDateSelected for the start date constraint.
     */
    private val args: CommuterCreateFuturePeriodFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().applyTransparentBars()

        // The gardabex number and agreement come from navigation args.
        viewModel.setArgs(args.gardabexNumber, false, args.agreement)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The theme is set on the context before super inflates the view, so the Compose content
        // is built with Theme_GardaBex.
        requireContext().setTheme(R.style.Theme_GardaBex)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Restores AppTheme before teardown so screens inflated later with this context don't keep
        // Theme_GardaBex.
        requireContext().setTheme(R.style.AppTheme)
        super.onDestroyView()
    }

    /**
     * Each subscribeAsState call shows its initial value, an empty string or 0, until the matching
     * Rx source emits. The composable then recomposes on every later emission.
     */
    override val content: @Composable () -> Unit = {
        PeriodScreen(
            periodState = PeriodState(
                periodStart = viewModel.periodStartShort.subscribeAsState("").value,
                periodStartShort = viewModel.periodStart.subscribeAsState("").value,
                periodEndShort = viewModel.periodEnd.subscribeAsState("").value,
                periodLength = viewModel.periodLength.subscribeAsState(0).value,
                priceState = viewModel.priceState,
                isAutoRenew = viewModel.isAutoRenew(),
                isAdmin = true
            ),
            uiState = UiState(
                titleRes = R.string.gardabex_commute_admin_future_datepicker_title,
                subtitleRes = R.string.gardabex_commute_admin_future_datepicker_text,
                buttonRes = R.string.gardabex_commute_admin_future_datepicker_button
            ),
            callbacks = ClickHandlers(
                onDecreasePeriodClick = viewModel::decreasePeriod,
                onIncreasePeriodClick = viewModel::increasePeriod,
                onPeriodStartClick = viewModel::submitStartDate,
                onPeriodEndClick = viewModel::submitPeriod,
                onNextClick = viewModel::onNextClick,
                onBackClick = viewModel::navigateBack
            ),
            isLoading = viewModel.isLoading
        )
    }

    /**
     * The picker is limited by startDateConstraint from the navigation args. It reports the chosen
     * day as epoch milliseconds, which are read at UTC so that a value at UTC midnight maps to
     * that same calendar day, not to the previous day in a zone west of UTC.
     */
    override fun onStartDateSelected(currentStartDate: LocalDate) {
        showValidSincePicker(currentStartDate, validSince = args.startDateConstraint) {
            viewModel.updateStartDate(OffsetDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC).toLocalDate())
        }
    }

    /**
     * The picker is opened with both current dates, but only the end date is sent back, through
     * updateEndDate. The start date stays as it was.
     */
    override fun onDatesSelected(currentStartDate: LocalDate, currentEndDate: LocalDate) {
        showCurrentPeriodPicker(currentStartDate, currentEndDate) {
            viewModel.updateEndDate(OffsetDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC).toLocalDate())
        }
    }
}
