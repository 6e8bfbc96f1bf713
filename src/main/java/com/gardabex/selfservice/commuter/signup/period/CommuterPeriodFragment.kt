/*
 * Shows the commuter sign-up period step as a Compose screen and connects it to
 * CommuterPeriodViewModel. The view model receives the navigation args on attach. The GardaBex
 * theme applies only between view creation and view destruction. The content block turns the view
 * model's Rx streams and price state into screen state and click callbacks. As the
 * PeriodNavigator, the fragment opens date pickers and passes the picked dates back to the view
 * model.
 */
package com.gardabex.selfservice.commuter.signup.period

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.gardabex.selfservice.R
import com.gardabex.selfservice.commuter.common.CommuterViewModel
import com.gardabex.selfservice.commuter.common.showCurrentPeriodPicker
import com.gardabex.selfservice.commuter.common.showValidSincePicker
import com.gardabex.selfservice.core.compose.ComposeFragment
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

class CommuterPeriodFragment : ComposeFragment<CommuterPeriodViewModel>(),
    CommuterViewModel.PeriodNavigator {

    private val args: CommuterPeriodFragmentArgs by navArgs()

    override val viewModel: CommuterPeriodViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().applyTransparentBars()
        // Args are handed over on every attach, before any content is built, so the view model has
        // the GardaBex number and renewal mode when its flows are first read.
        viewModel.setArgs(args.gardabexNumber, args.autoRenews)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The theme is set before super builds the view, so the Compose content picks it up;
        // onDestroyView switches it back.
        requireContext().setTheme(R.style.Theme_GardaBex)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Restores the app theme so screens shown after this one in the same activity don't keep
        // the GardaBex theme.
        requireContext().setTheme(R.style.AppTheme)
        super.onDestroyView()
    }


    /**
     * Each stream is read as Compose state, with an empty string or 0 shown until its first
     * emission. Only the first character of each date text is uppercased, so "monday 3 june"
     * becomes "Monday 3 june". The title, subtitle and accordion texts all depend on the
     * auto-renew flag, and isAdmin is fixed to false here.
     */
    override val content: @Composable () -> Unit = {
        val isLoading = viewModel.isLoading
        val startDateShort by viewModel.periodStartShort.subscribeAsState("")
        val startDate by viewModel.periodStart.subscribeAsState("")
        val endDate by viewModel.periodEnd.subscribeAsState("")
        val periodLength by viewModel.periodLength.subscribeAsState(0)
        val state = CommuterViewModel.PeriodState(
            startDateShort.replaceFirstChar { it.uppercase() },
            startDate.replaceFirstChar { it.uppercase() },
            endDate.replaceFirstChar { it.uppercase() },
            periodLength,
            viewModel.priceState,
            isAutoRenew = viewModel.isAutoRenew(),
            isAdmin = false
        )
        val uiState = CommuterViewModel.UiState(
            titleRes = periodTitleRes(state.isAutoRenew),
            subtitleRes = periodTextRes(state.isAutoRenew),
            buttonRes = R.string.gardabex_commute_period_next_button,
            accordionTitleRes = periodAccordionTitleRes(state.isAutoRenew),
            accordionBodyRes = periodAccordionTextRes(state.isAutoRenew),
        )
        val clickHandlers = CommuterViewModel.ClickHandlers(
            viewModel::decreasePeriod,
            viewModel::increasePeriod,
            viewModel::submitStartDate,
            viewModel::submitPeriod,
            viewModel::onNextClick,
            viewModel::navigateBack,
            viewModel::onCancelClick,
        )
        PeriodScreen(state, uiState, clickHandlers, isLoading)
    }

    /**
     * The picker returns epoch milliseconds, which are read at UTC and cut to a date, so the
     * result depends only on the millis and not on the device zone; for example, 0 gives
     * 1970-01-01.
     */
    override fun onStartDateSelected(currentStartDate: LocalDate) {
        showValidSincePicker(currentStartDate) {
            viewModel.updateStartDate(ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC).toLocalDate())
        }
    }

    /**
     * Both dates seed the picker, but only the picked end date is sent back, converted the same
     * UTC way.
     */
    override fun onDatesSelected(currentStartDate: LocalDate, currentEndDate: LocalDate) {
        showCurrentPeriodPicker(currentStartDate, currentEndDate) {
            viewModel.updateEndDate(ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC).toLocalDate())
        }
    }
}
