package com.gardabex.selfservice.devices.gardabex.edit

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.Bindable
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.data.GardaBexManager
import com.gardabex.selfservice.core.data.CountryManager
import com.gardabex.selfservice.core.data.ProfileManager
import com.gardabex.selfservice.core.data.VehicleInfo
import com.gardabex.selfservice.core.data.VehicleInfoManager
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.devices.gardabex.GardaBexOrderEditViewModel
import com.gardabex.selfservice.util.EmptyTextWatcher
import com.gardabex.selfservice.util.StringResources
import com.gardabex.selfservice.util.bindResource
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.model.CountryCode
import com.gardabex.selfservice.ws.model.Profile
import com.gardabex.selfservice.ws.model.VehicleClass
import ef.Injectable
import ef.injectModule
import ef.required
import app.coordinator.CoordinatedViewModelHost
import mu.KLogger
import java.util.concurrent.TimeUnit

/**
 * Construction throws ModuleNotFoundException unless ModuleRegistry holds a CombinedModule, so
 * every required property below has a module to resolve from.
 */
class GardabexEditViewModel : CoordinatedViewModelHost<GardaBexOrderEditViewModel, Any>(), Injectable<CombinedModule> {
    private val profileManager by required(ProfileManagerProperty)
    private val stringResources by required(StringResourcesProperty)
    private val gardaBexManager by required(GardaBexManagerProperty)
    private val countryManager by required(CountryManagerProperty)
    private val vehicleInfoManager by required(VehicleInfoManagerProperty)

    private val logger: KLogger by required(LoggerProperty)

    init {
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass]
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        }
        injectModule(module)
    }

    // The numbers passed to bindResource, bindValue and notifyChange are data binding field ids.
    @Bindable var statusIcon: Int? by bindResource(231)
    @Bindable var isLoading: Boolean by bindValue(false, 134)
    @Bindable var vehicleInfoText: String by bindValue("", 253)
    private var vehicleFound: Boolean = false
    private var inputTouched: Boolean = false

    @Bindable
    var countries: List<CountryCode> = listOf()
        set(value) {
            field = value
            notifyChange(68)
            notifyChange(212)
        }
    private val carCountrySubject = kc.b_2.s0<String>()

    @Bindable
    var carCountryId: String? = null
        set(value) {
            field = value
            value?.let { carCountrySubject.h(it) }
        }

    @Bindable
    var countryIndex: Int = 0
        set(value) {
            // The value must be a valid index into countries. It also updates carCountryId, which
            // feeds carCountrySubject and so the lookup pipeline.
            field = value
            notifyChange(219)
            notifyChange(212)
            carCountryId = countries[value].carCountryId
        }

    @Bindable
    var vehicleClasses: List<VehicleClass> = listOf()
        set(value) {
            field = value
            notifyChange(250)
            notifyChange(212)
        }
    var vehicleClassId: String? = null

    @Bindable
    var vehicleClassIndex: Int = 0
        set(value) {
            // The value must be a valid index into vehicleClasses.
            field = value
            notifyChange(222)
            notifyChange(212)
            vehicleClassId = vehicleClasses[value].vehicleClassId
        }
    private val licensePlateSubject = kc.b_2.s0<String>()

    @Bindable
    var licensePlate: String? = null
        set(value) {
            // Field 127 is notified only on the first change from null to non-null, not on later
            // edits.
            val notify = (field == null && value != null)
            field = value
            notifyChange(126)
            notifyChange(128)
            notifyChange(212)
            if (notify) {
                notifyChange(127)
            }
            if (value != null) {
                // Plates shorter than 2 characters send "" instead, which lookupVehicle treats as
                // a request to clear the result. For example, "A" clears the result and "AB" is
                // looked up.
                if (value.length >= 2) {
                    licensePlateSubject.h(value)
                } else {
                    licensePlateSubject.h("")
                    if (value.length <= 1) {
                        vehicleFound = false
                    }
                }
            }
        }

    val licensePlateLength get() = licensePlate?.length ?: 0
    /**
     * The error appears only after textWatcher has seen an edit, and it is hidden again once a
     * vehicle is found.
     */
    val licensePlateError: String? get() = if (licensePlate.isNullOrEmpty() && inputTouched) stringResources.getString(R.string.entered_empty_input) else null

    private var businessCustomer: Boolean? = null

    @Bindable
    fun getVehicleTypeMessage(): String? = when (businessCustomer) {
        true -> stringResources.getString(R.string.edit_license_plate_message_business)
        false -> stringResources.getString(R.string.edit_license_plate_message_private)
        else -> null
    }

    init {
        // Created but not handed out anywhere.
        val editorActionListener = TextView.OnEditorActionListener { view, actionId, event ->
            onEditorAction(view, actionId)
        }
    }

    val textWatcher: EmptyTextWatcher = object : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            inputTouched = true
        }
    }

    @Bindable
    fun getFormValid(): Boolean = !licensePlate.isNullOrEmpty() && !carCountryId.isNullOrEmpty() && !vehicleClassId.isNullOrEmpty() && vehicleFound

    override fun deactivate() {
        super.deactivate()

        val vechileInfoLoader = ic.c_2.a(gardaBexManager.vehicleClasses, countryManager.countries)
                .W(nb.a_2.a())
                .c0(this::onVehicleDataLoaded)
        disposeOnDestroy(vechileInfoLoader)

        val vehicleLookup = ic.c_2.a(licensePlateSubject, carCountrySubject)
                .o()
                .v(this::onInputChecked)
                .n(1L, TimeUnit.SECONDS, jc.a_2.c())
                .k0(this::lookupVehicle)
                .d0(this::showVehicleFound, this::logVehicleLookupError)
        disposeOnDestroy(vehicleLookup)

        val fetchProfile = profileManager.getProfileObservable()
                .W(nb.a_2.a())
                .d0(this::onProfileLoaded, this::logProfileFetchError)
        disposeOnDestroy(fetchProfile)
    }

    /**
     * Missing values are sent as empty strings, not null.
     */
    fun submitVehicle() = coordinatorViewModel.updateCar(licensePlate ?: "", carCountryId ?: "", vehicleClassId ?: "")

    /**
     * Only DK plates are looked up remotely. Other countries skip the lookup, and onInputChecked
     * has already marked them as found.
     */
    private fun lookupVehicle(licenseAndCountry: Pair<String, String>): lb.w_2<VehicleInfo> = if (licenseAndCountry.first.isEmpty()) {
        clearVehicleLookup()
        lb.s_2.s()
    } else if (licenseAndCountry.second == "DK") {
        // isLoading is cleared again by whichever result or error handler runs.
        isLoading = true
        vehicleInfoManager.getVehicleInfo(licenseAndCountry.first, licenseAndCountry.second, true)
                .g(this::onLookupError)
                .u(lb.s_2.s())
    } else {
        lb.s_2.s()
    }

    private fun onLookupError(e: Throwable) {
        showVehicleNotFound()
    }

    private fun logVehicleLookupError(m: Throwable) {
        // This clears the loading state so the indicator does not stay on after a failure.
        isLoading = false
        logger.c { "Failed to do vehicle lookup $m" }
    }

    private fun onProfileLoaded(profile: Profile) {
        businessCustomer = profile.businessCustomer
        notifyChange(130)
    }

    private fun logProfileFetchError(m: Throwable) {
        logger.c { "Failed to fetch profile $m" }
    }

    private fun onVehicleDataLoaded(vehicleAndCountries: Pair<List<VehicleClass>, List<CountryCode>>) {
        // The current class is kept even when it may not be selected, so an existing choice stays
        // in the list. The list is assigned before the index so the index is looked up in the
        // filtered list.
        vehicleClasses = vehicleAndCountries.first.filter { it.mayBeSelected || it.vehicleClassId == vehicleClassId }
        vehicleClassId?.let { vci ->
            vehicleClassIndex = vehicleClasses.indexOfFirst { it.vehicleClassId == vci }
        }

        // Countries without a carCountryId are dropped, because the setter of countryIndex copies
        // that id into carCountryId.
        countries = vehicleAndCountries.second.filterNot { it.carCountryId.isNullOrEmpty() }

        carCountryId?.let { cci ->
            countryIndex = countries.indexOfFirst { it.carCountryId == cci }
        }
    }

    private fun onInputChecked(pair: Pair<String, String>) {
        // A DK plate resets vehicleFound until the lookup answers. Any other country counts as
        // found without a lookup.
        if (pair.second == "DK") {
            vehicleFound = false
        } else {
            markNonDanishCountry()
        }
    }

    private fun onEditorAction(view: TextView, actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitVehicle()
        }
        return false
    }

    private fun markNonDanishCountry() {
        isLoading = false
        vehicleFound = true
        vehicleInfoText = ""
        statusIcon = null
        notifyChange(212)
    }

    private fun clearVehicleLookup() {
        isLoading = false
        vehicleFound = false
        vehicleInfoText = ""
        statusIcon = null
    }

    private fun showVehicleNotFound() {
        isLoading = false
        vehicleFound = false
        vehicleInfoText = stringResources.getString(R.string.payplate_edit_vehicle_not_found_message)
        statusIcon = R.drawable.ic_not_ok
    }

    private fun showVehicleFound(vi: VehicleInfo) {
        isLoading = false
        vehicleFound = true
        statusIcon = R.drawable.ic_ok
        // Resetting this hides licensePlateError after a successful match.
        inputTouched = false
        vehicleInfoText = "${vi.brand} ${vi.model}"

        // The vehicle class is only set automatically for Danish vehicles.
        if (vi.countryCode == "DK") {
            applyVehicleClass(vi)
        }
    }

    private fun applyVehicleClass(vi: VehicleInfo) {
        // Without a total weight the current class is left unchanged.
        val totalWeight = vi.totalWeight ?: return
        val newVehicleClass = when {
            // For example, 3499 gives "12", and 3500 with type "Stor personbil" gives "31". Any
            // other heavier vehicle gives "51".
            totalWeight < 3500 -> "12"
            (vi.type ?: "") == "Stor personbil" -> "31"
            else -> "51"
        }
        val vehicleClass = vehicleClasses
                .firstOrNull { it.vehicleClassId == newVehicleClass }

        // If the derived class is not among the selectable classes, the first entry is chosen.
        vehicleClassIndex = vehicleClass?.let { vehicleClasses.indexOf(it) } ?: 0
    }

    private object GardaBexManagerProperty : (CombinedModule) -> GardaBexManager {
        override fun invoke(module: CombinedModule): GardaBexManager = module.gardaBexRepository
    }

    private object ProfileManagerProperty : (CombinedModule) -> ProfileManager {
        override fun invoke(module: CombinedModule): ProfileManager = module.profileRepository
    }

    private object LoggerProperty : (CombinedModule) -> KLogger {
        override fun invoke(module: CombinedModule): KLogger = module.getLoggerForTag("GardaBexEditVehicleViewModel")
    }

    private object StringResourcesProperty : (CombinedModule) -> StringResources {
        override fun invoke(module: CombinedModule): StringResources = module.stringResources
    }

    private object CountryManagerProperty : (CombinedModule) -> CountryManager {
        override fun invoke(module: CombinedModule): CountryManager = module.countryRepository
    }

    private object VehicleInfoManagerProperty : (CombinedModule) -> VehicleInfoManager {
        override fun invoke(module: CombinedModule): VehicleInfoManager = module.vehicleInfoRepository
    }
}
