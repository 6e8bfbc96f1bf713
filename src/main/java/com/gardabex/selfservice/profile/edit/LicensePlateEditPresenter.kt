/*
 * Drives a screen that edits the license plate, country and vehicle class stored on one GardaBex
 * entry, which is found by matching `id` against its number or reference. `activate` wires three
 * subscriptions. The first fills the country and vehicle spinners and seeds the current values
 * from the entry. The second runs a debounced vehicle lookup whenever the plate text or the
 * country code changes. The third loads the profile that picks the explanatory message. The
 * spinner and text listeners update the selected country, vehicle title and plate. `saveChanges`
 * compares these with the originals captured in `applyBroBizzes` and sends an updated copy, so
 * `activate` must have delivered data before saving, because `gardaBex` is lateinit.
 */
package com.gardabex.selfservice.profile.edit

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.data.CountryRepository
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.data.VehicleInfoRepository
import com.gardabex.selfservice.core.data.VehicleInfo
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.EmptyTextWatcher
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.bindResource
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.CountryCode
import com.gardabex.selfservice.ws.model.Profile
import com.gardabex.selfservice.ws.model.VehicleClass
import com.google.android.material.textfield.TextInputEditText
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import mu.KLogger
import viewmodel.BaseViewModel

/**
 * Presenter bound to the view through the BR-keyed delegates; its callbacks reach the screen only
 * through the nullable `payload`.
 */
class LicensePlateEditPresenter constructor(
    val id: String,
    private val isCommute: Boolean
) : BaseViewModel<LicensePlateEditPresenter.EditLicensePlateView>(), Injects<CombinedModule> {

    /**
     * These `required` delegates are resolved from the module passed to `inject` in `init`, so
     * they can be read only after construction completes.
     */
    private val profileManager: ProfileRepository by required { profileManager }
    private val gardaBexManager: GardaBexRepository by required { gardaBexManager }
    private val countryManager: CountryRepository by required { localDataSource }
    private val vehicleInfoManager: VehicleInfoRepository by required { vehicleInfoManager }
    val notificationManager: SnackBarErrorReporter by required { router }
    private val stringResources: ResourceStrings by required { dispatchers }
    private val analytics: AnalyticsLogger by required { analyticsLogger }
    private val logger: KLogger by required { getLoggerForTag("EditLicensePlateViewModel") }

    /**
     * Index into `spinnerItemsCountry` and `countryIds`; these two lists share positions because
     * both are built from the same data in `setCountries`.
     */
    var selectedCountryIndex = 0
        private set
    /**
     * Stays null until the profile arrives, which makes `licensePlateMessage` empty for
     * non-commute entries.
     */
    private var businessCustomer: Boolean? = null

    private lateinit var gardaBex: GardaBex

    var licensePlateErrorMessage: Int? by bindResource(BR.licensePlateErrorMessage)
    var licensePlate: String by bindValue("", BR.licensePlate)

    var spinnerItemsCountry: List<CountryCode> by bindValue(emptyList(), BR.spinnerItemsCountry)

    var spinnerItemsVehicle: MutableList<VehicleClass> by bindValue(ArrayList(), BR.spinnerItemsVehicle)

    var disableItem: String by bindValue("", BR.disableItem)

    var requestFocusCountry: Boolean by bindValue(false, BR.requestFocusCountry)

    var requestFocusVehicle: Boolean by bindValue(false, BR.requestFocusVehicle)

    /**
     * Carries the selected country's `carCountryId`; combined with `licensePlateSubject`, so no
     * lookup runs until each subject has emitted at least once.
     */
    private val countryCodeSubject = PublishSubject.create<String>()

    var vehicleSpinnerPosition: Int by bindValue(0, BR.vehicleSpinnerPosition)

    var spinnerVisibility: Int by bindValue(View.GONE, BR.spinnerVisibility)

    var isSaveButtonEnabled: Boolean by bindValue(false, BR.saveButtonEnabled)

    var licensePlateInput = ""
        private set
    private val licensePlateSubject = PublishSubject.create<String>()
    var isValidInput: Boolean by bindValue(false, BR.validInput)

    /**
     * Parallel to the country spinner; a country with a null id maps to "" so indexes still line
     * up.
     */
    private var countryIds: List<String> = emptyList()
    /**
     * Maps vehicle title to class id so that `saveChanges` can turn the selected title back into
     * an id; for duplicate titles, `associate` keeps the last one.
     */
    private var vehicleClassIds: Map<String, String> = emptyMap()

    /**
     * Captured once in `applyBroBizzes`; `saveChanges` compares the current selections against
     * these values to detect whether anything changed.
     */
    private var originalCountryId = ""
    private var originalVehicleTitle = ""
    private var originalLicensePlate = ""

    private var selectedCountryId: String = ""
    private var selectedVehicleTitle: String = ""

    var statusIcon: Int? by bindResource(BR.statusIcon)

    var isLoading: Boolean by bindValue(false, BR.loading)

    var vehicleInfoText: String by bindValue("", BR.vehicleInfoText)

    // Vehicle classes that may not be selected by the user
    private var vehicleClasses: List<VehicleClass> = emptyList()

    /**
     * Fetches the registered module and injects it before any `required` property is touched; it
     * throws `ModuleNotFoundException` when the registry entry is missing or has another type.
     */
    init {
        val module = ModuleRegistry.modules[CombinedModule::class]
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        }
        inject(module)
    }

    /**
     * Computed on every read, which is why `onProfileLoaded` has to notify
     * `BR.licensePlateMessage` itself. Commute entries take precedence over the customer type.
     */
    val licensePlateMessage: String
        get() = when {
            isCommute -> stringResources.getString(R.string.gardabex_commute_edit_license_plate_message)

            businessCustomer == true -> stringResources.getString(R.string.edit_license_plate_message_business)

            businessCustomer == false -> stringResources.getString(R.string.edit_license_plate_message_private)

            else -> ""
        }

    val headerText: String
        get() = stringResources.getString(
            when {
                isCommute -> R.string.gardabex_commute_section_header
                else -> R.string.edit_license_plate_header
            }
        )

    override fun activate() {
        super.activate()

            // `combineLatest` waits until all three sources have emitted, then reruns the whole
            // block on each later emission, so the spinners and the seeded values are rebuilt each
            // time.
            Observables.combineLatest(
                gardaBexManager.vehicleClasses,
                countryManager.countries,
                gardaBexManager.broBizzes
            ).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Classes that are not selectable are kept aside, so that an entry already using
                // one can still show it (see `applyBroBizzes`).
                vehicleClasses = it.first.filterNot { vehicle -> vehicle.mayBeSelected }
                setVehicleClasses(it.first.filter { vehicle -> vehicle.mayBeSelected })
                setCountries(it.second)
                applyBroBizzes(it.third)
            }.disposeOnInactive()

            // `distinctUntilChanged` drops a pair equal to the previous pair, for example the same
            // plate emitted again under the same country.
            Observables.combineLatest(licensePlateSubject, countryCodeSubject)
                .distinctUntilChanged()
                .doOnNext {
                    // For "DK" the save button stays off until the lookup succeeds; for other
                    // countries, input is accepted at once without a lookup.
                    if (it.second == "DK") {
                        isSaveButtonEnabled = false
                    } else {
                        resetInputs()
                    }
                }
                .debounce(1, TimeUnit.SECONDS, Schedulers.computation())
                .flatMap { licenseAndCountry ->
                    return@flatMap when {
                        // An empty plate (anything shorter than two characters, see
                        // `updateLicensePlateInput`) clears the status and emits nothing.
                        licenseAndCountry.first.isEmpty() -> {
                            clearVehicleState()
                            Observable.empty<VehicleInfo>()
                        }
                        // Only "DK" plates are looked up. A failed lookup shows the not-found
                        // state and is swallowed by `onErrorResumeNext`, so the stream keeps
                        // running for later input.
                        licenseAndCountry.second == "DK" -> {
                            isLoading = true
                            vehicleInfoManager
                                .getVehicleInfo(licenseAndCountry.first, licenseAndCountry.second, true)
                                .toObservable()
                                .doOnError {
                                    showVehicleNotFound()
                                }
                                .onErrorResumeNext(Observable.empty<VehicleInfo>())
                        }
                        else -> Observable.empty<VehicleInfo>()
                    }
                }
                .subscribe(
                    ::showVehicleFound, ::logLookupFailure
                ).disposeOnInactive()

            // The profile only decides which message `licensePlateMessage` returns.
            profileManager
                .getProfileObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ::onProfileLoaded,
                    ::logProfileFailure
                ).disposeOnInactive()
    }

    /**
     * Used for non-"DK" countries: with no lookup to wait for, the input is marked valid and
     * saving is allowed.
     */
    private fun resetInputs() {
        isLoading = false
        isValidInput = true
        vehicleInfoText = ""
        statusIcon = null
        isSaveButtonEnabled = true
    }

    /**
     * Unlike `resetInputs` and `showVehicleNotFound`, this leaves `isSaveButtonEnabled` as it is;
     * `updateLicensePlateInput` has already turned it off for short input.
     */
    private fun clearVehicleState() {
        isLoading = false
        isValidInput = false
        vehicleInfoText = ""
        statusIcon = null
    }

    private fun showVehicleNotFound() {
        isLoading = false
        isValidInput = false
        vehicleInfoText = stringResources.getString(R.string.payplate_edit_vehicle_not_found_message)
        statusIcon = R.drawable.ic_not_ok
        isSaveButtonEnabled = false
    }

    /**
     * Shows "brand model" with the OK icon and enables saving; only Danish results also preselect
     * a vehicle class.
     */
    private fun showVehicleFound(vehicleInfo: VehicleInfo) {
        isLoading = false
        isValidInput = true
        statusIcon = R.drawable.ic_ok
        licensePlateErrorMessage = null
        isSaveButtonEnabled = true
        vehicleInfoText = "${vehicleInfo.brand} ${vehicleInfo.model}"
        if (vehicleInfo.countryCode == "DK") {
            selectDefaultVehicleClass(vehicleInfo)
        }
    }

    /**
     * Notifies the spinner position binding and feeds the country code into the lookup stream; a
     * country with a null `carCountryId` does not emit.
     */
    fun selectCountry(position: Int) {
        selectedCountryIndex = position
        notifyPropertyChanged(BR.countrySpinnerPosition)
        spinnerItemsCountry[position].carCountryId?.let {
            countryCodeSubject.onNext(it)
        }
    }

    private fun selectDefaultVehicleClass(vehicleInfo: VehicleInfo) {
        vehicleInfo.totalWeight?.let {
            // Pick the default vehicle class from the total weight and the vehicle type
            val totalWeight = it.toInt()
            // Worked cases: a total weight of 2000 gives "12". A weight of 4000 with type "Stor
            // personbil" gives "31". A weight of 4000 with any other type gives "51".
            val vehicleClassId = when {
                totalWeight < 3_500 -> "12"
                vehicleInfo.type.orEmpty() == "Stor personbil" -> "31"
                else -> "51"
            }

            val vehicleClass = spinnerItemsVehicle.firstOrNull { vehicleClass ->
                vehicleClass.vehicleClassId == vehicleClassId
            }
            // If the chosen id is not among the spinner items, the first item is selected.
            vehicleSpinnerPosition = if (vehicleClass != null) spinnerItemsVehicle.indexOf(vehicleClass) else 0
        }
    }

    private fun setCountries(data: List<CountryCode>) {
        spinnerItemsCountry = data.toMutableList()
        countryIds = data.map { countryCode -> countryCode.countryId ?: "" }
    }

    private fun setVehicleClasses(data: List<VehicleClass>) {
        spinnerItemsVehicle = data.toMutableList()
        vehicleClassIds = data.associate { vehicleClass ->
            (vehicleClass.title ?: "") to (vehicleClass.vehicleClassId ?: "")
        }
    }

    /**
     * `first` throws `NoSuchElementException` when no entry matches `id` by number or by
     * reference.
     */
    private fun applyBroBizzes(data: List<GardaBex>) {
        gardaBex = data.first { bbz ->
            bbz.gardaBexNumber == id || bbz.reference == id
        }

        // An empty stored plate leaves the current `licensePlate`. In both cases the value is
        // pushed through `updateLicensePlateInput`, so the lookup also runs for the initial plate.
        gardaBex.carRegistrationNumber.let { licensePlate ->
            if (!licensePlate.isNullOrEmpty()) {
                this.licensePlate = licensePlate
            }
        }
        updateLicensePlateInput(licensePlate)
        originalLicensePlate = licensePlate

        gardaBex.carCountryId.let { countryId ->
            if (!countryId.isNullOrEmpty()) {
                // Looks up the position of the stored country id among the spinner entries and
                // selects it.
                val index = countryIds.indexOf(countryId)
                selectCountry(index)
            }
        }

        gardaBex.vehicleClassId.let { vehicleClassId ->
            if (!vehicleClassId.isNullOrEmpty()) {
                // If the entry uses a class that is not selectable, that class is appended to the
                // spinner and its title is exposed as `disableItem`.
                vehicleClasses.firstOrNull { vc ->
                    vc.vehicleClassId == gardaBex.vehicleClassId
                }?.let { vehicleClass ->
                    spinnerItemsVehicle.add(vehicleClass)
                    disableItem = vehicleClass.title.orEmpty()
                }
                // The entry's class is matched by id among the spinner items, which now include an
                // appended unselectable class if there is one.
                vehicleSpinnerPosition = spinnerItemsVehicle.indexOf(
                    spinnerItemsVehicle.first {
                        it.vehicleClassId == gardaBex.vehicleClassId
                    }
                )
            }
        }

        // When the entry has no country, `selectedCountryIndex` keeps its previous value
        // (initially 0). The current selections and their originals start out equal, so saving
        // right away reports nothing changed.
        selectedCountryId = countryIds[selectedCountryIndex]
        originalCountryId = selectedCountryId
        spinnerItemsVehicle[vehicleSpinnerPosition].title.let {
            selectedVehicleTitle = it?: ""
            originalVehicleTitle = it?: ""
        }
    }

    private fun onProfileLoaded(profile: Profile) {
        businessCustomer = profile.businessCustomer
        notifyPropertyChanged(BR.licensePlateMessage)
    }

    private fun onUpdateSuccess() {
        spinnerVisibility = View.GONE
    }

    private fun onUpdateError(t: Throwable) {
        spinnerVisibility = View.GONE
        notificationManager.showError(t)
    }

    /**
     * Clears the loading flag so that the indicator does not stay on after the stream reports an
     * error.
     */
    private fun logLookupFailure(m: Throwable) {
        isLoading = false
        logger.error { "Failed to do vehicle lookup $m" }
    }

    private fun logProfileFailure(m: Throwable) {
        logger.error { "Failed to fetch profile $m" }
    }

    /**
     * Worked cases: "AB" emits "AB". "A" or "" emits "" and turns saving off, and after the
     * debounce the empty branch clears the vehicle state.
     */
    fun updateLicensePlateInput(value: String) {
        licensePlateInput = value
        notifyPropertyChanged(BR.licensePlateText)
        if (licensePlateInput.length >= 2) {
            licensePlateSubject.onNext(value)
        } else {
            licensePlateSubject.onNext("")
            if (licensePlateInput == "" || licensePlateInput.length == 1) {
                isSaveButtonEnabled = false
            }
        }
    }

    /**
     * Invalid input is ignored. An unchanged plate, country and vehicle title only triggers
     * `onNothingChanged`. Otherwise the update is sent with spaces stripped from the plate, for
     * example "AB 123" becomes "AB123". If the selected title is not in the map, `vehicleClassIds`
     * yields null for the class id.
     */
    fun saveChanges() {
        if (!isValidInput) return

        if (licensePlateInput == originalLicensePlate
            && selectedCountryId == originalCountryId
            && selectedVehicleTitle == originalVehicleTitle) {

            payload?.onNothingChanged()
        } else {
            spinnerVisibility = View.VISIBLE
            val updatedGardaBex = gardaBex.copy(
                carRegistrationNumber = licensePlateInput.replace(" ", ""),
                carCountryId = selectedCountryId,
                vehicleClassId = vehicleClassIds[selectedVehicleTitle]
            )

                gardaBexManager.updateGardaBex(updatedGardaBex)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {

                            onUpdateSuccess()
                            analytics.logEvent("edit_gardabex_license_plate")
                            payload?.onLicensePlateUpdated()
                        },
                        ::onUpdateError
                    ).disposeOnInactive()
        }
    }


    /**
     * Normalises typed text to uppercase without spaces and writes it only when it differs, so
     * that writing an equal value back does not trigger another change round.
     */
    val textChangeListener: EmptyTextWatcher = object : EmptyTextWatcher() {
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            val charSequence = charSequence?.toString()?.uppercase(Locale.getDefault())?.replace(" ", "") ?: ""
            if (charSequence != licensePlate) {
                licensePlate = charSequence.uppercase(Locale.getDefault())
            }
        }
    }

    val onClickListener = View.OnClickListener { v ->
        payload?.onViewClicked(v.id)
    }

    /**
     * Selections count only after a touch has set the matching `requestFocus` flag. Programmatic
     * position changes, such as those made in `applyBroBizzes`, therefore leave
     * `selectedCountryId` and `selectedVehicleTitle` untouched.
     */
    val onItemSelectedListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val parentId = parent?.id
            if (parentId == R.id.country_spinner) {
                if (requestFocusCountry) {
                    selectCountry(position)
                    selectedCountryId = (parent?.getItemAtPosition(position) as CountryCode).countryId ?: ""
                    requestFocusCountry = false
                }
            } else if (parentId == R.id.vehicle_spinner) {
                if (requestFocusVehicle) {
                    // The vehicle spinner item's `toString()` is used as its title; this must
                    // match the keys of `vehicleClassIds` for the saved class id to resolve.
                    selectedVehicleTitle = parent?.getItemAtPosition(position).toString()
                    requestFocusVehicle = false
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Arms the selection flag for the touched spinner. Returning false leaves the touch
     * unconsumed, so the spinner still handles it.
     */
    val onTouchListener = View.OnTouchListener { v, _ ->
        val vId = v.id
        if (vId == R.id.country_spinner) {
            requestFocusCountry = true
        } else if (vId == R.id.vehicle_spinner) {
            requestFocusVehicle = true
        }

        payload?.onSpinnerTouched()
        false
    }

    val onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (view is TextInputEditText) {
            // When the field loses focus while empty, it shows the empty-input error.
            if (!hasFocus && (view.text == null || view.length() == 0)) {
                licensePlateErrorMessage = R.string.entered_empty_input
            }
        }
    }

    /**
     * The Done action triggers a save; returning true consumes every editor action, including
     * other actions.
     */
    var onEditorActionListener = TextView.OnEditorActionListener { view, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveChanges()
        }
        true
    }
        private set

    /**
     * Callbacks the presenter makes on the screen: spinner touches, a completed update, a save
     * with nothing changed, and clicks forwarded by view id.
     */
    interface EditLicensePlateView {
        fun onSpinnerTouched()
        fun onLicensePlateUpdated()
        fun onNothingChanged()
        fun onViewClicked(id: Int)
    }
}
