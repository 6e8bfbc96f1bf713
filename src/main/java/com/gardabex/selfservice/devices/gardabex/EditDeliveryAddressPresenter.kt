/*
 * Edits the delivery fields of the pending GardaBex order through bound properties that feed the
 * form and listeners that take its events. activate zips the pending order with the country list,
 * and applyOrder fills the fields, picks the country and loads that country's zip codes. The zip
 * code watcher and the country spinner then rerun the city lookup. Text watchers recompute
 * per-field errors and the save button state as the user types. saveAddress validates the fields,
 * compares the edited copy with the loaded order, and either reports no changes or sends the
 * update, with results going back through the payload callbacks.
 */
package com.gardabex.selfservice.devices.gardabex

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
import com.gardabex.selfservice.core.data.ZipCodeLookup
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.EmptyTextWatcher
import com.gardabex.selfservice.util.bindResource
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.model.CountryCode
import com.gardabex.selfservice.ws.model.GardaBexOrder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel

/**
 * Edits the delivery name and address of the pending GardaBex order. A zip code known for the
 * selected country fills in the city, which then stays locked and grey.
 */
class EditDeliveryAddressPresenter : BaseViewModel<EditDeliveryAddressPresenter.EditAddressCallbacks>(),
    Injects<CombinedModule> {

    /**
     * Reached only through payload, so while no payload is set every callback is dropped without a
     * trace.
     */
    interface EditAddressCallbacks {
        fun onAddressSaved()
        fun onNoChanges()
        fun onViewClicked(viewId: Int)
    }

    private val gardaBexManager by required { gardaBexManager }
    private val countryManager by required { localDataSource }
    private val notificationManager by required { router }
    private val zipCodeLookup by required { ZipCodeLookup(databaseRef, getLoggerForTag("ZipCode")) }

    /**
     * Set by applyOrder; until then saveAddress returns at once.
     */
    private var order: GardaBexOrder? = null
    private var countries: List<CountryCode> = emptyList()
    /**
     * True while the city came from the zip code lookup; onTouchListener reads it to keep the city
     * from being typed over.
     */
    private var cityFilled = false

    /**
     * Injection runs at construction, so the required delegates above resolve from the registered
     * CombinedModule; if none is registered, construction throws ModuleNotFoundException.
     */
    init {
        val module = ModuleRegistry.modules[CombinedModule::class] as? CombinedModule
            ?: throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        inject(module)
    }

    var name: String? by bindResource(BR.name)
    var address1: String? by bindResource(BR.address1)
    var address2: String? by bindResource(BR.address2)
    var zipCode: String? by bindResource(BR.zipCode)
    var city: String? by bindResource(BR.city)

    var nameError: Int? by bindResource(BR.nameError)
    var address1Error: Int? by bindResource(BR.addressError)
    var zipCodeError: Int? by bindResource(BR.zipCodeError)
    var cityError: Int? by bindResource(BR.cityError)

    /**
     * Holds a color resource id, not a color value; lookupCity switches it to R.color.grey while
     * the city is filled.
     */
    var cityBackgroundTint: Int by bindValue(android.R.color.black, BR.cityBackgroundTint)
    var countryNames: List<String> by bindValue(emptyList(), BR.countryNames)
    var saveButtonState: Boolean by bindValue(false, BR.saveButtonState)
    var loadingVisibility: Int by bindValue(View.GONE, BR.loadingVisibility)

    /**
     * Index into countries, not a country id; selectCountry writes it and onItemSelected compares
     * against it.
     */
    var selectedSpinnerPosition: Int by bindValue(0, BR.selectedSpinnerPosition)

    override fun activate() {
        super.activate()
        // The order and the country list are taken together once, so the form is filled a single
        // time and later order updates do not overwrite what is being typed.
        Observables.zip(gardaBexManager.pendingGardaBexOrder, countryManager.countries)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ applyOrder(it.first, it.second) }, { notificationManager.showError(it) })
            .disposeOnInactive()
    }

    /**
     * Closes the zip code lookup before the base teardown runs.
     */
    override fun destroy() {
        zipCodeLookup.close()
        super.destroy()
    }

    /**
     * Both inputs are stored first because selectCountry, lookupCity and saveAddress read
     * countries and order.
     */
    private fun applyOrder(order: GardaBexOrder, countries: List<CountryCode>) {
        this.order = order
        this.countries = countries
        countryNames = countries.map { it.countryName ?: "" }
        name = order.deliveryName
        address1 = order.address1
        address2 = order.address2
        zipCode = order.zipCode
        city = order.city
        // An order without a known country starts on the first entry.
        selectCountry(countries.indexOfFirst { it.countryId == order.countryId }.coerceAtLeast(0))
        updateSaveButtonState()
    }

    /**
     * Clears the city lock, loads zip codes unless the country id is null or empty, then reruns
     * the lookup. Example: with countries [A, B] and an order for B, position is 1; an id found
     * nowhere gives indexOfFirst -1, which is coerced to 0.
     */
    private fun selectCountry(position: Int) {
        selectedSpinnerPosition = position
        cityFilled = false
        cityBackgroundTint = android.R.color.black
        countries.getOrNull(position)?.countryId?.takeUnless { it.isEmpty() }?.let { zipCodeLookup.loadZipCodes(it) }
        lookupCity()
    }

    private fun lookupCity() {
        // Only a zip code matching the country's pattern is looked up; an unknown one leaves the
        // city open for typing.
        val zip = zipCode ?: return
        // Returns early when the zip code is null or the country has no regex, leaving cityFilled
        // and the tint as they were.
        val regex = zipCodeLookup.getZipCodeRegex() ?: return
        val foundCity = if (zip.matches(regex.toRegex())) zipCodeLookup.lookupCity(zip) else null
        // A miss keeps whatever city text is there but unlocks it and restores the black tint.
        cityFilled = !foundCity.isNullOrEmpty()
        if (cityFilled) {
            city = foundCity
        }
        cityBackgroundTint = if (cityFilled) R.color.grey else android.R.color.black
    }

    /**
     * Gives a string resource id, or null when the field passes; a blank value counts as empty.
     */
    private fun emptyError(value: String?): Int? = if (value.isNullOrBlank()) R.string.entered_empty_input else null

    /**
     * All four errors are assigned before the check, so every empty field is flagged at once, not
     * just the first.
     */
    private fun validate(): Boolean {
        nameError = emptyError(name)
        address1Error = emptyError(address1)
        zipCodeError = emptyError(zipCode)
        cityError = emptyError(city)
        return nameError == null && address1Error == null && zipCodeError == null && cityError == null
    }

    /**
     * This only enables the button; saveAddress still runs validate, since the IME done action can
     * call it while the button is off.
     */
    private fun updateSaveButtonState() {
        saveButtonState = !name.isNullOrBlank() && !address1.isNullOrBlank() && !zipCode.isNullOrBlank() && !city.isNullOrBlank()
    }

    /**
     * Sends nothing while a required field is empty, and reports no changes when the edited order
     * equals the loaded one. An empty second address line counts as none.
     */
    fun saveAddress() {
        val order = order ?: return
        if (!validate()) return

        // Falls back to the order's own country when the selected position has no entry or its id
        // is null.
        val editedOrder = order.copy(
            deliveryName = name,
            address1 = address1,
            address2 = address2?.ifEmpty { null },
            zipCode = zipCode,
            city = city,
            countryId = countries.getOrNull(selectedSpinnerPosition)?.countryId ?: order.countryId
        )
        // Data class equality compares every property, so an edit that restores the loaded values
        // counts as no change.
        if (editedOrder == order) {
            payload?.onNoChanges()
            return
        }

        // The indicator is hidden again on both success and error.
        loadingVisibility = View.VISIBLE
        gardaBexManager.updateGardaBexOrder(order.orderId, editedOrder)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingVisibility = View.GONE
                payload?.onAddressSaved()
            }, {
                loadingVisibility = View.GONE
                notificationManager.showError(it)
            })
            .disposeOnInactive()
    }

    /**
     * Shared by the name, first address line and city fields; a null text is passed on as empty,
     * then the save button is refreshed.
     */
    private fun fieldWatcher(onChange: (String) -> Unit) = object : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onChange(s?.toString() ?: "")
            updateSaveButtonState()
        }
    }

    val nameWatcher: EmptyTextWatcher = fieldWatcher { nameError = emptyError(it) }
    val address1Watcher: EmptyTextWatcher = fieldWatcher { address1Error = emptyError(it) }
    val cityWatcher: EmptyTextWatcher = fieldWatcher { cityError = emptyError(it) }

    /**
     * Waits for afterTextChanged, then rechecks the zip code error, reruns the city lookup and
     * refreshes the save button on each edit.
     */
    val zipCodeWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            zipCodeError = emptyError(s?.toString())
            lookupCity()
            updateSaveButtonState()
        }
    }

    val onClickListener = View.OnClickListener { payload?.onViewClicked(it.id) }

    /**
     * Returning false leaves the editor's default handling of the action in place.
     */
    val onEditorActionListener = TextView.OnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveAddress()
        }
        false
    }

    /**
     * A city filled in from the zip code is not typed over: the press that would focus it is
     * consumed.
     */
    val onTouchListener = View.OnTouchListener { _, event ->
        event.action == MotionEvent.ACTION_DOWN && cityFilled
    }

    /**
     * Refreshes the save button when a view using this listener loses focus.
     */
    val onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            updateSaveButtonState()
        }
    }

    val onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {}

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // A selection equal to the current position is ignored, so choosing the same country
            // again keeps a filled city locked.
            if (position != selectedSpinnerPosition) {
                selectCountry(position)
            }
        }
    }
}
