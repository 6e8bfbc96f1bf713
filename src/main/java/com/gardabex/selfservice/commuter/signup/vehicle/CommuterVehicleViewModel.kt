/*
 * Runs the vehicle step of the commuter signup screen. It keeps vehicle and UI state in Compose
 * MutableState, which the screen reads through vehicleState and uiState and triggers through
 * callbacks. On each activation it copies the plate from the record found for gardabexNumber and
 * looks up the vehicle's brand and model. Next fetches price info, with isLoading set while the
 * request runs; success navigates with the number, name and plate, and failure shows an error and
 * disables Next. gardabexNumber must be set before activate or Next runs.
 */
package com.gardabex.selfservice.commuter.signup.vehicle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.gardabex.selfservice.core.data.VehicleInfo
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import app.coordinator.GlobalNavDirections
import io.reactivex.android.schedulers.AndroidSchedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import app.mvvm.ActivatableOwner
import app.mvvm.CommandHandler
import app.mvvm.DisposableOwner
import app.mvvm.NavigationHandler

class CommuterVehicleViewModel : ViewModel(), CommandHandler<CommuterVehicleViewModel.EditVehicleListener>,
    NavigationHandler, DisposableOwner, ActivatableOwner, Injects<CombinedModule> {

    /**
     * These delegates are filled by inject(module) in init, which runs before any of them is read
     * below.
     */
    private val analytics by required { analyticsLogger }
    private val logger by required { getLoggerForTag(CommuterVehicleViewModel::class.java.name) }
    private val gardabexManager by required { gardaBexManager }
    private val commuterManager by required { commuterManager }
    /**
     * Despite its name, this holds router and is used here only to show fetch errors.
     */
    private val notificationManager by required { router }
    private val vehicleInfoManager by required { vehicleInfoManager }

    /**
     * A read before assignment, in activate or onNextClick, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gardabexNumber: String

    data class VehicleState(
        val licensePlate: String? = null,
        val vehicleName: String? = null
    )

    /**
     * Kept in Compose state so readers of vehicleState recompose whenever setVehicleState replaces
     * the whole value.
     */
    private val vehicleStateData: MutableState<VehicleState> = mutableStateOf(VehicleState())
    val vehicleState: VehicleState
        get() = vehicleStateData.value

    private fun setVehicleState(newValue: VehicleState) {
        vehicleStateData.value = newValue
    }

    data class UiState(
        val isNextButtonEnabled: Boolean = true,
        val isLoading: Boolean = false
    )

    private val uiStateData: MutableState<UiState> = mutableStateOf(UiState())
    val uiState: UiState
        get() = uiStateData.value

    private fun setUiState(newValue: UiState) {
        uiStateData.value = newValue
    }

    /**
     * All four targets are private, so these references are the screen's only way to reach them.
     */
    val callbacks =
        VehicleCallbacks(
            ::onChangeVehicleClick,
            ::onNextClick,
            ::onBackClick,
            ::cancelFlow
        )

    init {
        // Look up the registered module and inject the dependencies from it
        val moduleClass = CombinedModule::class
        // The safe cast turns both a missing entry and an entry of another type into null, so
        // either case throws ModuleNotFoundException.
        val module = ModuleRegistry.modules[moduleClass] as? CombinedModule
            ?: throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        inject(module)
        // Logged only after inject, because analytics cannot be read until the module is injected.
        analytics.logEvent("view_gardabex_commuter_signup_vehicle")
    }

    private fun cancelFlow() {
        analytics.logEvent("gardabex_commuter_signup_cancel")
        navigate(GlobalNavDirections.returnToHomeScreen())
    }

    private fun onChangeVehicleClick() {
        command.onEditVehicle()
        analytics.logEvent("view_commuter_signup_edit_vehicle")
    }

    private fun onNextClick() {
        // Results are observed on the main thread so state changes and navigation happen there,
        // and the subscription is disposed when the view model goes inactive.
        commuterManager.getCommuterPriceInfo(gardabexNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onCommuterFetchStarted() }
            .doFinally { onCommuterFetchFinished() }
            .subscribe(
                { onCommuterFetched() },
                { onCommuterFetchFailed(it) }
            )
            .disposeOnInactive
    }

    private fun onCommuterFetchStarted() {
        setUiState(uiState.copy(isLoading = true))
    }

    private fun onCommuterFetchFinished() {
        setUiState(uiState.copy(isLoading = false))
    }

    /**
     * Null fields are sent as empty strings, so a name not yet fetched arrives as "".
     */
    private fun onCommuterFetched() {
        navigate(
            CommuterVehicleFragmentDirections.actionToCommuterChooseRenewFragment(
                gardabexNumber,
                vehicleState.vehicleName.orEmpty(),
                vehicleState.licensePlate.orEmpty()
            )
        )
    }

    private fun onCommuterFetchFailed(error: Throwable) {
        logger.error { "Failed to fetch Commuter Info: $error" }
        notificationManager.showError(error)
        // Next stays disabled until a later activation sees a changed plate and turns it back on.
        setUiState(uiState.copy(isNextButtonEnabled = false))
    }

    private fun onVehicleInfoFetched(info: VehicleInfo) {
        // The name is brand and model joined by one space, and only vehicleName changes.
        setVehicleState(vehicleState.copy(vehicleName = "${info.brand} ${info.model}"))
    }

    private fun logVehicleInfoFailure(licensePlate: String, exception: Throwable) {
        logger.error { "Could not fetch vehicle info for $licensePlate" }
    }

    private fun onBackClick() {
        navigateBack()
    }

    class VehicleCallbacks(
        val onChangeVehicle: () -> Unit,
        val onNextClick: () -> Unit,
        val onBackClick: () -> Unit,
        val onCancelFlow: () -> Unit
    )

    interface EditVehicleListener {
        fun onEditVehicle()
    }

    /**
     * If no record matches gardabexNumber, activation leaves both states unchanged.
     */
    override fun activate() {
        super.activate()
        gardabexManager.findBizzByNumber(gardabexNumber)?.let { gardabex ->

            if (vehicleState.licensePlate != null &&
                vehicleState.licensePlate != gardabex.carRegistrationNumber
            ) {
                setUiState(uiState.copy(isNextButtonEnabled = true))
                analytics.logEvent("edit_gardabex_commuter_signup_vehicle")
            }

            // The record's plate always replaces the stored one, even when it is null.
            setVehicleState(vehicleState.copy(licensePlate = gardabex.carRegistrationNumber))

            // The lookup runs only when both the plate and the country id are non-null. It is
            // disposed only on destroy, so each activation starts another lookup.
            vehicleState.licensePlate?.let { licensePlate ->
                gardabex.carCountryId?.let { countryId ->
                    vehicleInfoManager.getVehicleInfo(licensePlate, countryId, true)
                        .subscribe(
                            { onVehicleInfoFetched(it) },
                            { logVehicleInfoFailure(licensePlate, it) }
                        )
                        .disposeOnDestroy
                }
            }
        }
    }
}
