/*
 * Holds the state for a commuter success screen and fills it in two stages. The constructor pulls
 * its dependencies from the registered CombinedModule. initialize then stores the number and
 * period fields from the navigation arguments. onActivate uses that number to look up the record,
 * set its display name and, when both car fields are present, fetch vehicle details
 * asynchronously. initialize must run before onActivate because bizzNumber is lateinit, and every
 * change replaces state with a new CommuterState that Compose observes.
 */
package com.gardabex.selfservice.commuter.common.success

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import app.mvvm.ActivatableOwner
import app.mvvm.DisposableOwner
import app.mvvm.NavigationHandler

import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.data.VehicleInfoRepository
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import app.coordinator.GlobalNavDirections

import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

class CommuterSuccessViewModel : ViewModel(), NavigationHandler,
    DisposableOwner, ActivatableOwner,
    Injects<CombinedModule> {
    private val bizzManager: GardaBexRepository by required { gardaBexManager }
    private val notificationManager: SnackBarErrorReporter by required { router }
    private val vehicleInfoManager: VehicleInfoRepository by required { vehicleInfoManager }

    var state by mutableStateOf(CommuterState())
        private set

    private lateinit var bizzNumber: String

    init {
        // Look up the registered module and inject the dependencies from it
        val module = ModuleRegistry.modules[CombinedModule::class]
        // A missing or wrongly typed registry entry stops construction here, before any required
        // delegate can be read.
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        }
        inject(module)
    }

    fun initialize(args: CommuterSuccessFragmentArgs) {
        bizzNumber = args.gardabexNumber
        // Replaces the whole state, so a name or vehicle set earlier falls back to empty, and a
        // null periodEnd is stored as an empty string.
        state = CommuterState(
            periodStart = args.periodStart,
            periodEnd = args.periodEnd ?: "",
            isAutoRenew = args.isAutoRenew
        )
    }

    fun returnToHome() {
        navigate(GlobalNavDirections.returnToHomeScreen())
    }

    override fun onActivate() {
        super.onActivate()
        // With no matching record the name stays empty and no vehicle lookup starts.
        val bizz = bizzManager.findBizzByNumber(bizzNumber)
            ?: return
        val name = bizz.reference
        // The reference is shown when present; when it is null the record's number is shown
        // instead.
        state = state.copy(bizzName = name ?: bizz.gardaBexNumber)
        if (bizz.carRegistrationNumber == null) return
        if (bizz.carCountryId == null) return
        // Runs only when registration and country are both non-null; failures go to the error
        // reporter and leave state unchanged.
        vehicleInfoManager.getVehicleInfo(
            bizz.carRegistrationNumber,
            bizz.carCountryId,
            isDmr = true
        )
            .subscribe({
                state = state.copy(vehicleName = it.brand + it.model)
            }, {
                notificationManager.showError(it)
            })
            .disposeOnInactive
    }

    data class CommuterState(
        val bizzName: String = "",
        val vehicleName: String = "",
        val periodStart: String = "",
        val periodEnd: String = "",
        val isAutoRenew: Boolean = false
    )
}
