package com.gardabex.selfservice.commuter.admin.renew

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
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

    override val viewModel by viewModels<CommuterAdminRenewFragment>()

    /**
     * Until each LiveData emits, the screen shows empty date strings and a period length of 0.
     */
    override fun getContent(): @Composable (() -> Unit) = {
        val validSinceDate = viewModel.observeStartDateShort().observeAsState(initial = "")
        val validSinceShortDate = viewModel.observeStartDate().observeAsState(initial = "")
        val validUntilShortDate = viewModel.observeEndDate().observeAsState(initial = "")
        val periodLength = viewModel.observePeriodLength().observeAsState(initial = 0)

        PeriodScreen(
            state = PeriodState(
                validSinceDate = validSinceDate.value,
                validSinceShortDate = validSinceShortDate.value,
                validUntilShortDate = validUntilShortDate.value,
                periodLength = periodLength.value,
                priceState = viewModel.getPriceState(),
                autoRenew = viewModel.isAutoRenew(),
                showAutoRenew = true
            ),
            uiState = UiState(
                periodTitleRes = R.string.gardabex_commute_period_manual_title,
                periodUntilDescRes = R.string.gardabex_commute_period_manual_text,
                periodButtonRes = R.string.gardabex_commute_period_next_button,
                periodInfoTitleRes = R.string.gardabex_commute_period_manual_accordion_title,
                periodInfoTextRes = R.string.gardabex_commute_period_manual_accordion_text
            ),
            clickHandlers = ClickHandlers(
                onDecreasePeriodClick = { viewModel.decreasePeriod() },
                onIncreasePeriodClick = { viewModel.increasePeriod() },
                onPeriodStartClick = { viewModel.showPeriodStartPicker() },
                onPeriodEndClick = { viewModel.showPeriodEndPicker() },
                onNextClick = { viewModel.onNextClick() },
                onBackClick = { viewModel.navigateBack() },
                { viewModel.onCancelClick() }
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

    override fun onStartDateSelected(currentStartDate: LocalDate) {
        // The picker reports the selected day as epoch millis
        showValidSincePicker(currentStartDate) {
            // The millis are read at UTC, not the device zone, so a UTC-midnight value keeps its
            // day; read in a zone behind UTC it would fall on the previous day.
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
     * The range picker starts from both current dates, but only the chosen end date is applied,
     * using the same UTC conversion as the start date.
     */
    override fun onDatesSelected(currentStartDate: LocalDate, currentEndDate: LocalDate) {
        showCurrentPeriodPicker(this, currentStartDate, currentEndDate) {
            viewModel.updateEndDate(
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC).toLocalDate()
            )
        }
    }
}
