/*
 * Backs a data-bound form for editing a vehicle's licence plate, country and vehicle class, then
 * passes the result to the coordinator's updateCar. Entering a plate or picking a country pushes
 * values into two subjects. Once both have a value, a debounced pipeline looks up Danish plates
 * and shows brand, model and a status icon. For those plates it also picks a vehicle class by
 * weight. The vehicleFound, inputTouched and businessCustomer flags decide whether the form is
 * valid, whether the empty-plate error appears and which plate hint is shown. activate() must run
 * before any lookup or list loading happens.
 */
package com.gardabex.selfservice.devices.gardabex.edit

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.Bindable
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.data.CountryRepository
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.data.VehicleInfo
import com.gardabex.selfservice.core.data.VehicleInfoRepository
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.devices.gardabex.GardaBexOrderEditViewModel
import com.gardabex.selfservice.util.EmptyTextWatcher
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.bindResource
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.model.CountryCode
import com.gardabex.selfservice.ws.model.Profile
import com.gardabex.selfservice.ws.model.VehicleClass
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import app.coordinator.CoordinatedViewModelHost
import mu.KLogger
import java.util.concurrent.TimeUnit

/**
 * Every dependency below is resolved by the injection in the first init block, so none of them may
 * be read before that block has run.
 */
class GardabexEditViewModel : CoordinatedViewModelHost<GardaBexOrderEditViewModel, Any>(), Injects<CombinedModule> {
    private val profileManager by required(ProfileManagerProperty)
    private val stringResources by required(StringResourcesProperty)
    private val gardaBexManager by required(GardaBexManagerProperty)
    private val countryManager by required(CountryManagerProperty)
    private val vehicleInfoManager by required(VehicleInfoManagerProperty)

    private val logger: KLogger by required(LoggerProperty)

    /**
     * Throws when the registry has no CombinedModule for this key, so construction fails instead
     * of leaving the required properties unresolved.
     */
    init {
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass]
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        }
        inject(module)
    }

    @get:Bindable var statusIcon: Int? by bindResource(BR.statusIcon)
    @get:Bindable var isLoading: Boolean by bindValue(false, BR.loading)
    @get:Bindable var vehicleInfoText: String by bindValue("", BR.vehicleInfoText)
    /**
     * Set only by the lookup path and read by getFormValid, so an unconfirmed plate keeps the form
     * invalid.
     */
    private var vehicleFound: Boolean = false
    /**
     * Set by textWatcher when the user types and cleared after a successful lookup; it decides
     * whether licensePlateError shows.
     */
    private var inputTouched: Boolean = false

    @Bindable
    var countries: List<CountryCode> = listOf()
        set(value) {
            field = value
            notifyPropertyChanged(BR.countries)
            notifyPropertyChanged(BR.saveButtonEnabled)
        }
    /**
     * Only non-null country ids reach the lookup pipeline, so clearing carCountryId keeps the last
     * country in the lookup.
     */
    private val carCountrySubject = PublishSubject.create<String>()

    @Bindable
    var carCountryId: String? = null
        set(value) {
            field = value
            value?.let { carCountrySubject.onNext(it) }
        }

    @Bindable
    var countryIndex: Int = 0
        set(value) {
            // A valid index updates carCountryId, which feeds carCountrySubject and so the lookup
            // pipeline; one outside the list (empty, or -1 with nothing selected) leaves it as is.
            field = value
            notifyPropertyChanged(BR.selectedCountryPosition)
            notifyPropertyChanged(BR.saveButtonEnabled)
            countries.getOrNull(value)?.let { carCountryId = it.carCountryId }
        }

    @Bindable
    var vehicleClasses: List<VehicleClass> = listOf()
        set(value) {
            field = value
            notifyPropertyChanged(BR.vehicleClasses)
            notifyPropertyChanged(BR.saveButtonEnabled)
        }
    var vehicleClassId: String? = null

    @Bindable
    var vehicleClassIndex: Int = 0
        set(value) {
            // An index outside vehicleClasses leaves vehicleClassId as it is.
            field = value
            notifyPropertyChanged(BR.selectedVehicleClassPosition)
            notifyPropertyChanged(BR.saveButtonEnabled)
            vehicleClasses.getOrNull(value)?.let { vehicleClassId = it.vehicleClassId }
        }
    private val licensePlateSubject = PublishSubject.create<String>()

    @Bindable
    var licensePlate: String? = null
        set(value) {
            // licensePlateEndSelection is notified only on the first change from null to non-null,
            // not on later edits.
            val notify = (field == null && value != null)
            field = value
            notifyPropertyChanged(BR.licensePlate)
            notifyPropertyChanged(BR.licensePlateError)
            notifyPropertyChanged(BR.saveButtonEnabled)
            if (notify) {
                notifyPropertyChanged(BR.licensePlateEndSelection)
            }
            // Plates shorter than two characters send "" so that lookupVehicle clears the status:
            // typing "A" emits "" with the current country and hides the icon and text.
            if (value != null) {
                if (value.length >= 2) {
                    licensePlateSubject.onNext(value)
                } else {
                    licensePlateSubject.onNext("")
                    if (value.length <= 1) {
                        vehicleFound = false
                    }
                }
            }
        }

    /**
     * Gives 0 while no plate has been entered.
     */
    val licensePlateLength get() = licensePlate?.length ?: 0
    /**
     * Empty-plate error appears only after typing, so the form does not open showing an error.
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

    /**
     * All four conditions must hold. For example, plate "AB12345", country "DK" and a class chosen
     * is still invalid until the lookup sets vehicleFound.
     */
    @Bindable
    fun getFormValid(): Boolean = !licensePlate.isNullOrEmpty() && !carCountryId.isNullOrEmpty() && !vehicleClassId.isNullOrEmpty() && vehicleFound

    override fun activate() {
        super.activate()

        // The first emission waits until both the class and country sources have emitted. Later
        // emissions re-filter both lists and restore the current selections.
        val vechileInfoLoader = Observables.combineLatest(gardaBexManager.vehicleClasses, countryManager.countries)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVehicleDataLoaded)
        vechileInfoLoader.disposeOnDestroy()

        // combineLatest starts only after both a plate and a country have been emitted.
        // distinctUntilChanged drops repeated pairs. onInputChecked runs before the one-second
        // debounce, so a non-DK country counts as found at once. The debounce runs on an io
        // scheduler, so lookupVehicle and showVehicleFound run on that thread. switchMapSingle
        // drops an unfinished lookup when a newer pair arrives.
        val vehicleLookup = Observables.combineLatest(licensePlateSubject, carCountrySubject)
                .distinctUntilChanged()
                .doOnNext(this::onInputChecked)
                .debounce(1L, TimeUnit.SECONDS, Schedulers.io())
                .switchMapSingle(this::lookupVehicle)
                .subscribe(this::showVehicleFound, this::logVehicleLookupError)
        vehicleLookup.disposeOnDestroy()

        val fetchProfile = profileManager.getProfileObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProfileLoaded, this::logProfileFetchError)
        fetchProfile.disposeOnDestroy()
    }

    /**
     * Null fields are sent as empty strings.
     */
    fun submitVehicle() = coordinatorViewModel.updateCar(licensePlate ?: "", carCountryId ?: "", vehicleClassId ?: "")

    /**
     * Returns Single.never() when no lookup is needed, so nothing reaches showVehicleFound. The
     * next pair switches away from it. Only country "DK" triggers a remote lookup.
     */
    private fun lookupVehicle(licenseAndCountry: Pair<String, String>): SingleSource<VehicleInfo> = if (licenseAndCountry.first.isEmpty()) {
        clearVehicleLookup()
        Single.never()
    } else if (licenseAndCountry.second == "DK") {
        isLoading = true
        // Failures become a not-found status and then never(), so a failed lookup does not end the
        // outer stream.
        vehicleInfoManager.getVehicleInfo(licenseAndCountry.first, licenseAndCountry.second, true)
                .doOnError(this::onLookupError)
                .onErrorResumeNext(Single.never())
    } else {
        Single.never()
    }

    private fun onLookupError(e: Throwable) {
        showVehicleNotFound()
    }

    /**
     * Reached only by errors outside the per-lookup recovery, which end the lookup subscription.
     */
    private fun logVehicleLookupError(m: Throwable) {
        isLoading = false
        logger.error { "Failed to do vehicle lookup $m" }
    }

    private fun onProfileLoaded(profile: Profile) {
        businessCustomer = profile.businessCustomer
        notifyPropertyChanged(BR.licensePlateMessage)
    }

    private fun logProfileFetchError(m: Throwable) {
        logger.error { "Failed to fetch profile $m" }
    }

    private fun onVehicleDataLoaded(vehicleAndCountries: Pair<List<VehicleClass>, List<CountryCode>>) {
        // Classes that cannot be selected are still kept when they match the current selection.
        // This lets an existing order show its class.
        vehicleClasses = vehicleAndCountries.first.filter { it.mayBeSelected || it.vehicleClassId == vehicleClassId }
        // Without a match, indexOfFirst gives -1, which the index setter ignores, so
        // vehicleClassId stays as it was.
        vehicleClassId?.let { vci ->
            vehicleClassIndex = vehicleClasses.indexOfFirst { it.vehicleClassId == vci }
        }

        // Countries with a null or empty id are dropped so every entry can set carCountryId.
        countries = vehicleAndCountries.second.filterNot { it.carCountryId.isNullOrEmpty() }

        carCountryId?.let { cci ->
            countryIndex = countries.indexOfFirst { it.carCountryId == cci }
        }
    }

    /**
     * For "DK", vehicleFound stays false until the debounced lookup reports. Other countries have
     * no lookup and are accepted at once.
     */
    private fun onInputChecked(pair: Pair<String, String>) {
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
        // Returning false leaves the editor action unconsumed, so the default IME handling still
        // runs.
        return false
    }

    private fun markNonDanishCountry() {
        isLoading = false
        vehicleFound = true
        vehicleInfoText = ""
        statusIcon = null
        notifyPropertyChanged(BR.saveButtonEnabled)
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

    /**
     * The plate is confirmed, so the empty-plate error is hidden again until the user types.
     */
    private fun showVehicleFound(vi: VehicleInfo) {
        isLoading = false
        vehicleFound = true
        statusIcon = R.drawable.ic_ok
        inputTouched = false
        vehicleInfoText = "${vi.brand} ${vi.model}"

        if (vi.countryCode == "DK") {
            applyVehicleClass(vi)
        }
    }

    /**
     * With no totalWeight, the current class is kept. Example: totalWeight 2000 chooses "12". A
     * weight of 3500 or more with type "Stor personbil" chooses "31", and any other type chooses
     * "51".
     */
    private fun applyVehicleClass(vi: VehicleInfo) {
        val totalWeight = vi.totalWeight ?: return
        val newVehicleClass = when {
            totalWeight < 3500 -> "12"
            (vi.type ?: "") == "Stor personbil" -> "31"
            else -> "51"
        }
        val vehicleClass = vehicleClasses
                .firstOrNull { it.vehicleClassId == newVehicleClass }

        // When the chosen id is not in the filtered list, the first class is selected.
        vehicleClassIndex = vehicleClass?.let { vehicleClasses.indexOf(it) } ?: 0
    }

    /**
     * Each of these objects is a function from the module to one dependency, used by required() in
     * the injection above.
     */
    private object GardaBexManagerProperty : (CombinedModule) -> GardaBexRepository {
        override fun invoke(module: CombinedModule): GardaBexRepository = module.gardaBexManager
    }

    private object ProfileManagerProperty : (CombinedModule) -> ProfileRepository {
        override fun invoke(module: CombinedModule): ProfileRepository = module.profileManager
    }

    private object LoggerProperty : (CombinedModule) -> KLogger {
        /**
         * Fixes the tag used by the logger in this class.
         */
        override fun invoke(module: CombinedModule): KLogger = module.getLoggerForTag("GardaBexEditVehicleViewModel")
    }

    private object StringResourcesProperty : (CombinedModule) -> ResourceStrings {
        override fun invoke(module: CombinedModule): ResourceStrings = module.dispatchers
    }

    private object CountryManagerProperty : (CombinedModule) -> CountryRepository {
        override fun invoke(module: CombinedModule): CountryRepository = module.localDataSource
    }

    private object VehicleInfoManagerProperty : (CombinedModule) -> VehicleInfoRepository {
        override fun invoke(module: CombinedModule): VehicleInfoRepository = module.vehicleInfoManager
    }
}
