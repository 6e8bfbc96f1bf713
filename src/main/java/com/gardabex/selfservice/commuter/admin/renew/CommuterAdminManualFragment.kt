/*
 * Shows the manual period step of the admin commuter renewal as a Compose PeriodScreen, and acts
 * as the PeriodNavigator that opens the date pickers. The screen state is built from four Rx
 * streams on the view model, together with its price, auto-renew and loading values, and each
 * button click is forwarded to a view model method. When a picker returns a day as epoch millis,
 * it is turned into a UTC LocalDate and passed back through updateStartDate or updateEndDate.
 * onAttach sets the gardabex number before any view exists. onCreateView and onDestroyView switch
 * the context theme in and out as a pair.
 */
package com.gardabex.selfservice.commuter.admin.renew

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
import com.gardabex.selfservice.commuter.common.CommuterViewModel
import com.gardabex.selfservice.commuter.common.CommuterViewModel.ClickHandlers
import com.gardabex.selfservice.commuter.common.CommuterViewModel.PeriodState
import com.gardabex.selfservice.commuter.common.CommuterViewModel.UiState
import com.gardabex.selfservice.commuter.common.showCurrentPeriodPicker
import com.gardabex.selfservice.commuter.common.showValidSincePicker
import com.gardabex.selfservice.commuter.signup.period.PeriodScreen
import com.gardabex.selfservice.core.compose.ComposeFragment
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

class CommuterAdminManualFragment :
    ComposeFragment<CommuterAdminRenewFragment>(), CommuterViewModel.PeriodNavigator {

    /**
     * Scoped to this fragment, so the instance survives configuration changes but is cleared when
     * the fragment is removed for good.
     */
    override val viewModel by viewModels<CommuterAdminRenewFragment>()

    /**
     * Each subscribeAsState holds its initial value, an empty string or 0, until its stream first
     * emits, and every later emission recomposes PeriodScreen. The final unnamed handler is passed
     * by position and calls onManualCancel.
     */
    override val content: @Composable (() -> Unit) = {
        val validSinceDate = viewModel.periodStartShort.subscribeAsState(initial = "")
        val validSinceShortDate = viewModel.periodStart.subscribeAsState(initial = "")
        val validUntilShortDate = viewModel.periodEnd.subscribeAsState(initial = "")
        val periodLength = viewModel.periodLength.subscribeAsState(initial = 0)

        PeriodScreen(
            periodState = PeriodState(
                periodStart = validSinceDate.value,
                periodStartShort = validSinceShortDate.value,
                periodEndShort = validUntilShortDate.value,
                periodLength = periodLength.value,
                priceState = viewModel.priceState,
                isAutoRenew = viewModel.isAutoRenew(),
                isAdmin = true
            ),
            uiState = UiState(
                titleRes = R.string.gardabex_commute_period_manual_title,
                subtitleRes = R.string.gardabex_commute_period_manual_text,
                buttonRes = R.string.gardabex_commute_period_next_button,
                accordionTitleRes = R.string.gardabex_commute_period_manual_accordion_title,
                accordionBodyRes = R.string.gardabex_commute_period_manual_accordion_text
            ),
            callbacks = ClickHandlers(
                onDecreasePeriodClick = { viewModel.decreasePeriod() },
                onIncreasePeriodClick = { viewModel.increasePeriod() },
                onPeriodStartClick = { viewModel.submitStartDate() },
                onPeriodEndClick = { viewModel.submitPeriod() },
                onNextClick = { viewModel.onManualCheckout() },
                onBackClick = { viewModel.navigateBack() },
                { viewModel.onManualCancel() }
            ),
            isLoading = viewModel.isLoading
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        requireActivity().applyTransparentBars()
        // Only the gardabex number is taken from the arguments, and it is set on each attach,
        // before the view is created.
        viewModel.setArgs(navArgs<CommuterAdminManualFragmentArgs>().value.gardabexNumber)
    }

    /**
     * PeriodNavigator callback that opens the start date picker, seeded with the current start
     * date.
     */
    override fun onStartDateSelected(currentStartDate: LocalDate) {
        // The picker reports the selected day as epoch millis
        showValidSincePicker(currentStartDate) {
            // Reading the millis at UTC keeps the day the picker chose: for example, 86,400,000 ms
            // gives 1970-01-02 whatever the device time zone is.
            viewModel.updateStartDate(
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC).toLocalDate()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The app theme is restored in onDestroyView
        requireContext().setTheme(R.style.Theme_GardaBex)
        // The theme is switched before this call so the view built here uses Theme_GardaBex.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // This resets the context theme that onCreateView switched to Theme_GardaBex.
        requireContext().setTheme(R.style.AppTheme)
        super.onDestroyView()
    }

    /**
     * Opens the period picker bounded by both current dates. The chosen day becomes the new end
     * date through the same UTC conversion that the start date uses.
     */
    override fun onDatesSelected(currentStartDate: LocalDate, currentEndDate: LocalDate) {
        showCurrentPeriodPicker(currentStartDate, currentEndDate) {
            viewModel.updateEndDate(
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC).toLocalDate()
            )
        }
    }
}
