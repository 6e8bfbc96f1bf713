package com.gardabex.selfservice.profile.nav_edit

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.CountryRepository
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.data.ZipCodeLookup
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.EmptyTextWatcher
import com.gardabex.selfservice.util.bindResource
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.model.CountryCode
import com.gardabex.selfservice.ws.model.Profile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel

/**
 * Edits the profile address. The countries come from country-codes; a zip code known for the
 * selected country (Firebase content/zipcodes) fills in the city, which then stays locked and grey.
 */
class AddressEditPresenter : BaseViewModel<AddressEditPresenter.Navigator>(), Injects<CombinedModule> {

    /**
     * Callbacks to the screen. Every call in this class goes through payload?., so it is skipped
     * while payload is null.
     */
    interface Navigator {
        fun onButtonClick(buttonId: Int)
        fun goBack()
        fun onSaved()
    }

    private val profileManager: ProfileRepository by required { profileManager }
    private val countryManager: CountryRepository by required { localDataSource }
    private val notificationManager: SnackBarErrorReporter by required { router }
    /**
     * Built from the module's databaseRef and a logger tagged ZipCode. It holds the zip data of
     * the country last passed to loadZipCodes. destroy closes it.
     */
    private val zipCodeLookup by required { ZipCodeLookup(databaseRef, getLoggerForTag("ZipCode")) }

    /**
     * The loaded profile that save copies and compares against. It is null until activate's zipped
     * stream first emits, and until then save returns at once.
     */
    private var profile: Profile? = null
    /**
     * Kept index for index with countryNames, so one spinner position addresses both lists.
     */
    private var countries: List<CountryCode> = emptyList()
    /**
     * True only while the city text came from a zip lookup. touchListener reads it to block typing
     * in the city field.
     */
    private var cityFilled = false

    init {
        // The module has to be registered before the view model is created
        val module = ModuleRegistry.modules[CombinedModule::class] as? CombinedModule
            ?: throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        inject(module)
    }

    var address1: String? by bindResource(BR.address1)
    var address2: String? by bindResource(BR.address2)
    var zipCode: String? by bindResource(BR.zipCode)
    var city: String? by bindResource(BR.city)

    /**
     * Each error holds a string resource id, or null when the field has no error. emptyError sets
     * all three.
     */
    var addressError: Int? by bindResource(BR.addressError)
    var zipCodeError: Int? by bindResource(BR.zipCodeError)
    var cityError: Int? by bindResource(BR.cityError)

    /**
     * A color resource id. It is black while the city can be typed and grey after lookupCity
     * filled it.
     */
    var cityBackgroundTint: Int by bindValue(android.R.color.black, BR.cityBackgroundTint)
    var countryNames: List<String> by bindValue(emptyList(), BR.countryNames)
    var saveButtonState: Boolean by bindValue(false, BR.saveButtonState)
    var loadingVisibility: Int by bindValue(View.GONE, BR.loadingVisibility)

    /**
     * An index into countries and countryNames. spinnerListener compares new selections against
     * it.
     */
    var selectedSpinnerPosition: Int by bindValue(0, BR.selectedSpinnerPosition)

    override fun activate() {
        super.activate()
        // The profile and the country list are taken together, so the form is filled once and a
        // saved profile does not overwrite what is being typed.
        Observables.zip(profileManager.getProfileObservable(), countryManager.countries)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ applyProfile(it.first, it.second) }, { notificationManager.showError(it) })
            .disposeOnInactive()
    }

    override fun destroy() {
        // Releases the zip lookup before the base class tears down.
        zipCodeLookup.close()
        super.destroy()
    }

    private fun applyProfile(profile: Profile, countries: List<CountryCode>) {
        this.profile = profile
        this.countries = countries
        // A null country name becomes "", so the names list keeps the size and order of countries.
        countryNames = countries.map { it.countryName ?: "" }
        address1 = profile.address1
        address2 = profile.address2
        zipCode = profile.zipCode
        city = profile.city
        // A profile without a known country starts on the first entry.
        selectCountry(countries.indexOfFirst { it.countryId == profile.countryId }.coerceAtLeast(0))
        updateSaveButtonState()
    }

    /**
     * Any country change unlocks the city and resets its tint to black. The typed zip is not
     * looked up again here; that waits for the next change to the zip text. A null or empty
     * countryId loads no zip codes.
     */
    private fun selectCountry(position: Int) {
        selectedSpinnerPosition = position
        cityFilled = false
        cityBackgroundTint = android.R.color.black
        countries.getOrNull(position)?.countryId?.takeUnless { it.isEmpty() }?.let { zipCodeLookup.loadZipCodes(it) }
    }

    /**
     * Example: the regex matches "1234" and the lookup returns "X". city becomes "X", cityFilled
     * is true, and the tint turns grey. A non-matching zip or a zip with no city sets cityFilled
     * to false and leaves the typed city as it was.
     */
    private fun lookupCity(zip: String) {
        // Only a zip code matching the country's pattern is looked up; an unknown one leaves the
        // city open for typing.
        val regex = zipCodeLookup.getZipCodeRegex() ?: return
        val foundCity = if (zip.matches(regex.toRegex())) zipCodeLookup.lookupCity(zip) else null
        cityFilled = !foundCity.isNullOrEmpty()
        if (cityFilled) {
            city = foundCity
        }
        cityBackgroundTint = if (cityFilled) R.color.grey else android.R.color.black
    }

    /**
     * null, "" and "   " all count as empty, so each gets R.string.entered_empty_input.
     */
    private fun emptyError(value: String?): Int? = if (value.isNullOrBlank()) R.string.entered_empty_input else null

    private fun validate(): Boolean {
        // All three errors are set before the result is computed, so every empty field shows its
        // message at once, not only the first.
        addressError = emptyError(address1)
        zipCodeError = emptyError(zipCode)
        cityError = emptyError(city)
        return addressError == null && zipCodeError == null && cityError == null
    }

    private fun updateSaveButtonState() {
        // Applies the same three non-blank checks as validate, but sets no error messages.
        saveButtonState = !address1.isNullOrBlank() && !zipCode.isNullOrBlank() && !city.isNullOrBlank()
    }

    /**
     * Sends nothing while a required field is empty, and goes back when the edited profile equals
     * the loaded one. An empty second address line counts as none.
     */
    fun save() {
        val profile = profile ?: return
        if (!validate()) return

        // An out-of-range position, such as one into an empty list, gives null. The profile then
        // keeps its own countryId and countryName.
        val country = countries.getOrNull(selectedSpinnerPosition)
        val editedProfile = profile.copy(
            address1 = address1,
            address2 = address2?.ifEmpty { null },
            zipCode = zipCode,
            city = city,
            countryId = country?.countryId ?: profile.countryId,
            countryName = country?.countryName ?: profile.countryName
        )
        // The two profiles are compared with equals. An edit that changes nothing sends no
        // request.
        if (editedProfile == profile) {
            payload?.goBack()
            return
        }

        // The loader shows before the request and is hidden again on success and on failure.
        loadingVisibility = View.VISIBLE
        profileManager.updateProfile(editedProfile)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingVisibility = View.GONE
                payload?.onSaved()
            }, {
                loadingVisibility = View.GONE
                notificationManager.showError(it)
            })
            .disposeOnInactive()
    }

    /**
     * On every keystroke the text goes to onChange, with "" for null, and then the save button is
     * recomputed.
     */
    private fun fieldWatcher(onChange: (String) -> Unit) = object : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onChange(s?.toString() ?: "")
            updateSaveButtonState()
        }
    }

    val addressTextWatcher: EmptyTextWatcher = fieldWatcher { addressError = emptyError(it) }
    val cityTextWatcher: EmptyTextWatcher = fieldWatcher { cityError = emptyError(it) }

    /**
     * Reacts in afterTextChanged, once the edit is in place. Through lookupCity it can also
     * rewrite city, so the save button is recomputed after the lookup.
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val zip = s?.toString() ?: ""
            zipCodeError = emptyError(zip)
            lookupCity(zip)
            updateSaveButtonState()
        }
    }

    /**
     * Forwards the clicked view's id to the navigator.
     */
    val buttonClickListener = View.OnClickListener { payload?.onButtonClick(it.id) }

    /**
     * Returning false leaves the action unconsumed, so the keyboard's default Done handling still
     * runs after save.
     */
    val editorActionListener = TextView.OnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            save()
        }
        false
    }

    /**
     * A city filled in from the zip code is not typed over: the press that would focus it is
     * consumed.
     */
    val touchListener = View.OnTouchListener { _, event ->
        event.action == MotionEvent.ACTION_DOWN && cityFilled
    }

    /**
     * Losing focus recomputes the save button from the current fields.
     */
    val focusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            updateSaveButtonState()
        }
    }

    val spinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {}

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // A report of the position already stored, such as the one applyProfile just set, is
            // ignored. The zip codes are then not reloaded and a filled city stays locked.
            if (position != selectedSpinnerPosition) {
                selectCountry(position)
            }
        }
    }
}
