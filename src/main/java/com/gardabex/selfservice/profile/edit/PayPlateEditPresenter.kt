/*
 * Drives a screen for editing the license plate of either an existing pay plate or a pending pay
 * plate order, depending on the constructor flag. The init block fills its repositories from the
 * module registry, then loads the plate or subscribes to the pending order. activate subscribes to
 * the country list, the profile and a debounced stream of plates. Typed text is normalized and
 * checked against the selected country's regexes, and each valid plate triggers a vehicle lookup
 * 500 ms after the last one. Country selection needs both the country list and the stored country
 * id, and it works whichever arrives first.
 */
package com.gardabex.selfservice.profile.edit

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.CountryRepository
import com.gardabex.selfservice.core.data.PayPlateRepository
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.data.VehicleInfo
import com.gardabex.selfservice.core.data.VehicleInfoRepository
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.EmptyTextWatcher
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.bindResource
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.GardaBexApiException
import com.gardabex.selfservice.ws.model.CountryCode
import com.gardabex.selfservice.ws.model.PayPlate
import com.gardabex.selfservice.ws.model.PayPlateOrder
import com.gardabex.selfservice.ws.model.Profile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import mu.KLogger
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel

/**
 * payPlateId is used only when pendingOrderMode is false; in pending order mode the plate comes
 * from the repository's pending order instead.
 */
class PayPlateEditPresenter(payPlateId: String, private val pendingOrderMode: Boolean) :
        BaseViewModel<PayPlateEditPresenter.PayPlateEditView>(),
        Injects<CombinedModule> {

    /**
     * Callbacks are always made through payload?., so they are skipped while payload is null.
     */
    interface PayPlateEditView {
        fun navigateBack()
        fun onViewClicked(idRes: Int)
        fun showLoading()
        fun showDiscardDialog()
        fun onPlateSaved()
    }

    private val profileManager by required(ProfileManagerProvider)
    private val countryManager by required(CountryManagerProvider)
    private val payPlateManager by required(PayPlateManagerProvider)
    private val vehicleInfoManager by required(VehicleInfoManagerProvider)
    private val notificationManager by required(NotificationManagerProvider)
    private val stringResources by required(StringResourcesProvider)
    private val analytics by required(AnalyticsProvider)
    /**
     * The logger comes from the module with a fixed tag; see EditVehicleViewModelProvider below.
     */
    private val logger by required(EditVehicleViewModelProvider)

    /**
     * Holds only the filtered list from onCountriesLoaded. The setter notifies BR.countries so the
     * bound country list refreshes.
     */
    var countries: List<CountryCode> = listOf()
        set(value) {
            field = value
            notifyPropertyChanged(BR.countries)
        }

    /**
     * Text typed in the field arrives here uppercased and without spaces. Values set through
     * initCarRegistration are stored as received.
     */
    var currentCarReg by bindValue("", BR.currentCarReg)

    private var pendingOrder: PayPlateOrder? = null
    /**
     * Compared against currentCarReg in onPlateEditorDone to detect an unchanged plate.
     */
    private var originalCarReg = ""
    /**
     * Kept so the matching country can still be selected when the country list arrives after the
     * plate.
     */
    private var carCountryId = ""

    var licensePlateErrorMessage: Int? by bindResource(BR.licensePlateErrorMessage)
    /**
     * Set from VehicleInfo.inUse; when true, the done action shows the discard dialog instead of
     * saving.
     */
    private var businessVehicle = false

    var saveVehicleButtonActive by bindValue(true, BR.saveVehicleButtonActive)
    private var businessCustomer: Boolean? = null

    /**
     * Stays null until the profile has loaded; onProfileLoaded notifies BR.licensePlateMessage so
     * this getter is read again.
     */
    val licensePlateMessage: String?
        get() = when (businessCustomer) {
            true -> stringResources.getString(R.string.edit_license_plate_message_business)
            false -> stringResources.getString(R.string.edit_license_plate_message_private)
            else -> null
        }

    var vehicleInfo by bindValue("", BR.vehicleInfo)

    var noVehicleMessage by bindValue(R.string.payplate_edit_vehicle_not_found_message, BR.noVehicleMessage)

    var statusIcon by bindValue<Int?>(R.drawable.ic_ok, BR.statusIcon)

    var loadingVehicleInfo by bindValue(true, BR.loadingVehicleInfo)

    /**
     * Set to true by each validation pass and cleared when a vehicle lookup starts.
     */
    var checkingLicensePlate by bindValue(true, BR.checkingLicensePlate)

    var vehicleFound by bindValue(false, BR.vehicleFound)

    var spinnerVisibility by bindValue(View.GONE, BR.spinnerVisibility)

    private var payPlate: PayPlate? = null

    var selectedCountryIndex = 0
        private set

    /**
     * Starts false in pending order mode so prefilled text shows no errors. Any non-empty input
     * switches it on for good. While false, the empty-input error and ValidationError messages are
     * suppressed.
     */
    private var validationEnabled = true
    /**
     * Setting a non-null country revalidates the current text against that country's regexes.
     */
    private var selectedCountry: CountryCode? = null
        set(value) {
            field = value
            value?.let { updateValidationState(currentCarReg, it) }
        }

    /**
     * Receives only plates that passed validation; activate debounces it before the vehicle
     * lookup.
     */
    private val licensePlateSubject = PublishSubject.create<String>()

    /**
     * Returns false in both branches, so the editor's default handling still runs after
     * onPlateEditorDone.
     */
    val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onPlateEditorDone()
            return@OnEditorActionListener false
        }
        false
    }

    val clickListener = View.OnClickListener { v -> payload?.onViewClicked(v.id) }

    val textWatcher = object : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Example: typing "ab 12" yields "AB12".
            val newLicensePlate = s.toString().uppercase(Locale.getDefault()).replace(" ", "")
            if (newLicensePlate.isNotEmpty()) {
                validationEnabled = true
            }
            // Text that only echoes the stored value, ignoring spaces, changes nothing.
            if (newLicensePlate != currentCarReg.replace(" ", "")) {
                currentCarReg = newLicensePlate
                when {
                    // Empty input with validation enabled shows the empty-input error and skips
                    // regex validation.
                    validationEnabled && newLicensePlate.isEmpty() -> {
                        licensePlateErrorMessage = R.string.entered_empty_input
                        return
                    }
                    else -> selectedCountry?.let { updateValidationState(newLicensePlate, it) }
                }
            }
        }
    }

    /**
     * Unchanged plate navigates back; a vehicle in use asks to discard; otherwise it saves.
     */
    fun onPlateEditorDone() {
        when {
            currentCarReg == originalCarReg -> payload?.navigateBack()
            businessVehicle -> payload?.showDiscardDialog()
            else -> saveVehicle()
        }
    }

    /**
     * inject must run before any of the required delegates is read; the rest of init depends on
     * this order.
     */
    init {
        // Look up the registered module and fill the injected delegates from it
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass]
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        }
        inject(module)

        if (!pendingOrderMode) {
            // An unknown id throws. countries is still empty here, so applyCarCountryId only
            // stores the id and selection waits for onCountriesLoaded.
            val assignedPayPlate = payPlateManager.findPayPlate(payPlateId) ?: throw IllegalStateException()
            payPlate = assignedPayPlate
            initCarRegistration(assignedPayPlate.carRegistrationNumber ?: "")
            applyCarCountryId(assignedPayPlate.carCountryId ?: "")
            loadVehicleInfo(currentCarReg, carCountryId)
        } else {
            // The pending order is handled on the main thread in onPendingOrderLoaded.
            validationEnabled = false
            payPlateManager.getPendingPayPlateOrder()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t -> onPendingOrderLoaded(t) }.disposeOnDestroy()
        }
    }

    private fun onPendingOrderLoaded(t: PayPlateOrder) {
        pendingOrder = t
        val carRegistrationNumber = pendingOrder?.carRegistrationNumber
        // With no stored registration the screen shows a placeholder, no status icon and a
        // disabled save button, and no lookup is made.
        if (carRegistrationNumber.isNullOrEmpty()) {
            noVehicleMessage = R.string.payplate_edit_vehicle_placeholder
            loadingVehicleInfo = false
            statusIcon = null
            saveVehicleButtonActive = false
            return
        }

        initCarRegistration(carRegistrationNumber)
        applyCarCountryId(pendingOrder?.carCountryId ?: "")
        loadVehicleInfo(originalCarReg, carCountryId)
    }

    /**
     * Ok clears the error, enables save and queues a lookup; Incomplete clears the error but
     * disables save; ValidationError changes state only when validation is enabled.
     */
    private fun updateValidationState(newLicensePlate: String, selectedCountry: CountryCode) {
        checkingLicensePlate = true
        when (validateLicensePlateFormat(newLicensePlate, selectedCountry)) {
            PlateValidationResult.Ok -> {
                licensePlateErrorMessage = null
                saveVehicleButtonActive = true
                licensePlateSubject.onNext(newLicensePlate)
            }
            PlateValidationResult.Incomplete -> {
                licensePlateErrorMessage = null
                saveVehicleButtonActive = false
            }
            PlateValidationResult.ValidationError -> {
                if (validationEnabled) {
                    licensePlateErrorMessage = R.string.payplate_edit_vehicle_validation_error
                    saveVehicleButtonActive = false
                }
            }
        }
    }

    /**
     * Each update handler hides the spinner first. Order success navigates back, and plate success
     * logs an analytics event and reports the save. Errors go to notificationManager.
     */
    private fun onUpdateOrderSuccess(order: PayPlateOrder) {
        spinnerVisibility = View.GONE
        payload?.navigateBack()
    }

    private fun onUpdateOrderError(err: Throwable) {
        spinnerVisibility = View.GONE
        notificationManager.showError(err)
    }

    private fun onUpdatePlateSuccess() {
        spinnerVisibility = View.GONE
        analytics.logEvent("edit_paybyplate_license_plate")
        payload?.onPlateSaved()
    }

    private fun onUpdatePlateError(err: Throwable) {
        spinnerVisibility = View.GONE
        notificationManager.showError(err)
    }

    /**
     * Regex.matches needs the whole string to match. With an illustrative prefix
     * "[A-Z]{0,2}[0-9]{0,3}" and full "[A-Z]{2}[0-9]{3}", "AB1" is Incomplete, "AB123" is Ok and
     * "1AB" is ValidationError. The !! holds because onCountriesLoaded keeps only countries that
     * have both regexes.
     */
    private fun validateLicensePlateFormat(newLicensePlate: String, selectedCountry: CountryCode): PlateValidationResult {
        val validPartialpattern = selectedCountry.licensePlatePrefixRegex!!.toRegex().matches(newLicensePlate)
        val validSuffixPattern = selectedCountry.licensePlateRegex!!.toRegex().matches(newLicensePlate)
        return when {
            validPartialpattern && validSuffixPattern -> PlateValidationResult.Ok
            validPartialpattern && !validSuffixPattern -> PlateValidationResult.Incomplete
            else -> PlateValidationResult.ValidationError
        }
    }

    /**
     * Shows loading, leaves the checking state and fetches the vehicle. The result is handled on
     * the main thread.
     */
    private fun loadVehicleInfo(carReg: String, carCountryId: String) {
        payload?.showLoading()
        checkingLicensePlate = false
        loadingVehicleInfo = true
        vehicleInfoManager.getVehicleInfo(carReg, carCountryId, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onVehicleInfoLoaded(it) },
                        { onLoadVehicleError(it) }
                ).disposeOnInactive()
    }

    /**
     * Profile failures are only logged; licensePlateMessage then stays null.
     */
    private fun onProfileError(m: Throwable) {
        logger.error { "Failed to fetch profile $m" }
    }

    /**
     * Reached from the debounced subject. The !! relies on a selected country, which holds because
     * only plates validated against a non-null selectedCountry are pushed.
     */
    private fun onCarRegistrationChanged(it: String) {
        val countryCode = selectedCountry?.carCountryId!!
        loadVehicleInfo(it, countryCode)
    }

    private fun onCountriesLoaded(countries: List<CountryCode>) {
        // Only countries with ANPR allowed, both regexes and an id are kept, since validation and
        // saving dereference these fields.
        this.countries = countries.filter {
            it.allowANPR &&
                    it.licensePlateRegex != null &&
                    it.licensePlatePrefixRegex != null &&
                    it.carCountryId != null
        }
        // First arrival: selects the country matching the stored id, if the list contains it.
        if (selectedCountry == null && carCountryId.isNotEmpty()) {
            val index = this.countries.indexOfFirst { it.carCountryId == carCountryId }
            if (index != -1) {
                selectCountry(index)
            }
        }
        // Later emissions: the selected country may sit at a new position, so the index is
        // resynced. indexOf compares by equals.
        val countryIndex = this.countries.indexOf(selectedCountry)
        if (countryIndex != -1 && selectedCountryIndex != countryIndex) {
            selectCountry(countryIndex)
        }
    }

    private fun onProfileLoaded(it: Profile) {
        businessCustomer = it.businessCustomer
        notifyPropertyChanged(BR.licensePlateMessage)
    }

    /**
     * Example: brand "X" and model "Y" show as "X Y". A null inUse counts as not in use.
     */
    private fun onVehicleInfoLoaded(vehicleInfo: VehicleInfo) {
        this.vehicleInfo = "${vehicleInfo.brand} ${vehicleInfo.model}"
        loadingVehicleInfo = false
        vehicleFound = true
        saveVehicleButtonActive = true
        statusIcon = R.drawable.ic_ok
        businessVehicle = vehicleInfo.inUse ?: false
    }

    private fun onLoadVehicleError(err: Throwable) {
        loadingVehicleInfo = false
        vehicleFound = false
        statusIcon = R.drawable.ic_not_ok
        noVehicleMessage = R.string.payplate_edit_vehicle_not_found_message
        // GardaBexApiException only shows the not-found state; any other error is also reported to
        // the user.
        if (err !is GardaBexApiException) {
            notificationManager.showError(err)
        }
    }

    /**
     * Selects immediately only when countries are already loaded; otherwise onCountriesLoaded
     * selects using the stored id.
     */
    private fun applyCarCountryId(carCountryId: String) {
        this.carCountryId = carCountryId
        if (countries.isNotEmpty()) {
            val index = countries.indexOfFirst { it.carCountryId == carCountryId }
            if (index != -1) {
                selectCountry(index)
            }
        }
    }

    /**
     * Both are set to the same value, so onPlateEditorDone treats the plate as unchanged until the
     * user edits it.
     */
    private fun initCarRegistration(carReg: String) {
        originalCarReg = carReg
        currentCarReg = carReg
    }

    /**
     * index must be valid for countries. The index is set and notified before selectedCountry,
     * whose setter then revalidates the text.
     */
    fun selectCountry(index: Int) {
        selectedCountryIndex = index
        notifyPropertyChanged(BR.selectedCountryPosition)
        selectedCountry = countries[index]
    }

    /**
     * Pending order mode needs the loaded order and a selected country (!!) and sends both
     * registration and country. Otherwise only the registration of the loaded pay plate is
     * replaced.
     */
    fun saveVehicle() {
        if (pendingOrderMode) {
            spinnerVisibility = View.VISIBLE
            val pendingOrder = pendingOrder!!
            val value = currentCarReg
            val carCountry = selectedCountry?.carCountryId!!
            payPlateManager.updatePayPlateOrder(pendingOrder.copy(carRegistrationNumber = value, carCountryId = carCountry))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onUpdateOrderSuccess(it) }, { onUpdateOrderError(it) })
                    .disposeOnInactive()
        } else {
            spinnerVisibility = View.VISIBLE
            val payPlate = payPlate!!
            val value = currentCarReg
            payPlateManager.updatePayPlate(payPlate.copy(carRegistrationNumber = value))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onUpdatePlateSuccess() }, { onUpdatePlateError(it) })
                    .disposeOnInactive()
        }
    }

    /**
     * Subscriptions are created on every activation. The debounce emits on the io scheduler.
     * Example: typing until "AB123" validates, then pausing, gives one lookup 500 ms after the
     * last valid plate.
     */
    override fun activate() {
        super.activate()

        countryManager.countries
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t: List<CountryCode> -> onCountriesLoaded(t) }.disposeOnInactive()

        profileManager.getProfileObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t: Profile -> onProfileLoaded(t) }, { m: Throwable -> onProfileError(m) })
                .disposeOnInactive()

        licensePlateSubject
                .debounce(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribe { onCarRegistrationChanged(it) }.disposeOnInactive()
    }

    private enum class PlateValidationResult {
        Incomplete,
        ValidationError,
        Ok
    }

    /**
     * Each provider object picks one CombinedModule member for a required delegate above. String
     * resources come from dispatchers, countries from localDataSource and the error reporter from
     * router.
     */
    private object StringResourcesProvider : Function1<CombinedModule, ResourceStrings> {
        override fun invoke(m: CombinedModule): ResourceStrings = m.dispatchers
    }

    private object AnalyticsProvider : Function1<CombinedModule, AnalyticsLogger> {
        override fun invoke(m: CombinedModule): AnalyticsLogger = m.analyticsLogger
    }

    private object ProfileManagerProvider : Function1<CombinedModule, ProfileRepository> {
        override fun invoke(m: CombinedModule): ProfileRepository = m.profileManager
    }

    private object PayPlateManagerProvider : Function1<CombinedModule, PayPlateRepository> {
        override fun invoke(m: CombinedModule): PayPlateRepository = m.payPlateManager
    }

    private object VehicleInfoManagerProvider : Function1<CombinedModule, VehicleInfoRepository> {
        override fun invoke(m: CombinedModule): VehicleInfoRepository = m.vehicleInfoManager
    }

    private object CountryManagerProvider : Function1<CombinedModule, CountryRepository> {
        override fun invoke(m: CombinedModule): CountryRepository = m.localDataSource
    }

    private object NotificationManagerProvider : Function1<CombinedModule, SnackBarErrorReporter> {
        override fun invoke(m: CombinedModule): SnackBarErrorReporter = m.router
    }

    private object EditVehicleViewModelProvider : Function1<CombinedModule, KLogger> {
        override fun invoke(m: CombinedModule): KLogger = m.getLoggerForTag("EditVehicleViewModel")
    }
}
