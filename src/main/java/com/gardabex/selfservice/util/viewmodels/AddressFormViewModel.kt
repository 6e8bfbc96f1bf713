/*
 * Base view model for an address form bound through data binding. Each editable property raises
 * the binding ids that depend on it. Focus and touch listeners keep per-field focus flags and
 * raise the matching error ids. A text watcher on the city field runs the injected ZipCodeLookup:
 * when the city text matches the lookup's regex, street is filled from the result. selectCountry
 * loads the chosen country's zip codes. An AppModule must be registered in ModuleRegistry before
 * any subclass is constructed.
 */
package com.gardabex.selfservice.util.viewmodels

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorRes

import app.coordinator.CoordinatedViewModelHost

import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.data.ZipCodeLookup
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.bindable
import com.gardabex.selfservice.ws.model.CountryCode

import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

import io.brivafen.mvvm.ViewModelHost

import java.util.Locale

abstract class AddressFormViewModel<CVM: ViewModelHost, C : Any>: CoordinatedViewModelHost<CVM, C>(), Injects<AppModule> {

    // DI

    private val zipCodeResolver: ZipCodeLookup by required {
        // The lambda receives the injected AppModule, so databaseRef and getLoggerForTag resolve
        // against that module.
        ZipCodeLookup(databaseRef, getLoggerForTag("ZipCode"))
    }

    /**
     * The module is looked up by its class. A missing entry, or one that is not an AppModule,
     * throws ModuleNotFoundException before inject runs.
     */
    init {
        val moduleClass = AppModule::class
        val module = ModuleRegistry.modules[moduleClass]
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type " + moduleClass.java.simpleName + " not found")
        }
        inject(module)
    }

    // ZipCode View Model

    var zipCode: String? = null
        set(value) {
            // firstValue is true only on a change from null to non-null. Example: setting null to
            // "1" raises the end-selection id, "1" to "12" does not, and clearing to null and then
            // typing again raises it once more.
            val firstValue = field == null && value != null
            field = value
            notifyPropertyChanged(BR.address)
            notifyPropertyChanged(BR.addressError)
            // BR.saveButtonEnabled is raised by every field that isFormComplete reads: zipCode, street, city,
            // countries and countryIndex.
            notifyPropertyChanged(BR.saveButtonEnabled)
            if (firstValue) {
                notifyPropertyChanged(BR.addressEndSelection)
            }
        }
    /**
     * The EverFocused flags only ever turn on, because each focus change is or-ed into them. The
     * Focused flags follow the current focus.
     */
    protected var zipEverFocused: Boolean = false
    protected var zipFocused: Boolean = false

    open val zipHint: String? = null
    /**
     * The length getters give 0 for null.
     */
    val zipCodeLength: Int get() = zipCode?.length ?: 0

    var houseNumber: String? = null
        set(value) {
            val firstValue = field == null && value != null
            field = value
            notifyPropertyChanged(BR.addressExtra)
            if (firstValue) {
                notifyPropertyChanged(BR.addressExtraEndSelection)
            }
        }
    val houseNumberLength: Int get() = houseNumber?.length ?: 0

    var street: String? = null
        set(value) {
            val firstValue = field == null && value != null
            field = value
            notifyPropertyChanged(BR.city)
            notifyPropertyChanged(BR.cityError)
            notifyPropertyChanged(BR.saveButtonEnabled)
            if (firstValue) {
                notifyPropertyChanged(BR.cityEndSelection)
            }
        }
    protected var streetEverFocused: Boolean = false
    protected var streetFocused: Boolean = false
    /**
     * Written only by lookupStreet, and true when the last matching lookup gave a non-empty
     * street.
     */
    protected var streetFilled: Boolean = false
        private set

    open val streetHint: String? = null
    val streetLength: Int get() = street?.length ?: 0

    var city: String? = null
        set(value) {
            val firstValue = field == null && value != null
            field = value
            notifyPropertyChanged(BR.zipCode)
            notifyPropertyChanged(BR.zipCodeError)
            notifyPropertyChanged(BR.saveButtonEnabled)
            if (firstValue) {
                notifyPropertyChanged(BR.zipCodeEndSelection)
            }
        }
    protected var cityEverFocused: Boolean = false
    protected var cityFocused: Boolean = false

    open val cityHint: String? = null
    val cityLength: Int get() = city?.length ?: 0


    var countries: List<CountryCode> = listOf()
        set(value) {
            field = value
            notifyPropertyChanged(BR.countries)
            notifyPropertyChanged(BR.saveButtonEnabled)
        }

    open var countryIndex: Int = 0
        protected set

    /**
     * houseNumber is not needed. countries.size > countryIndex also makes the form incomplete
     * while the country list is empty: with index 0 and no countries, 0 > 0 is false.
     */
    open val isFormComplete: Boolean get() =
        zipCode.isNullOrEmpty().not() && city.isNullOrEmpty().not() && street.isNullOrEmpty().not() && countries.size > countryIndex

    val cityTextWatcher: TextWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Each change first tries the lookup, then picks a colour resource id. Example: city "abc"
        // with no looked-up street gives black; an empty city, or a filled street, gives grey.
        override fun afterTextChanged(s: Editable?) {
            lookupStreet()
            cityBackgroundTint = if (! streetFilled && !city.isNullOrEmpty())
                android.R.color.black
            else
                R.color.grey
        }
    }

    // Consumes the touch while the city is empty or the street was filled by the zip code lookup.
    val cityTouchListener: View.OnTouchListener = View.OnTouchListener { _, motionEvent: MotionEvent ->
        val cityNotEmpty = city.isNullOrEmpty().not()
        // Every touch marks street as ever focused. It marks street as focused only when the touch
        // is let through. Only ACTION_DOWN can be consumed, so the later events of a gesture
        // return false.
        val isPreventingEdit = cityNotEmpty && streetFilled.not()
        val consumeEvent = !(cityNotEmpty && streetFilled.not())

        streetEverFocused = true
        streetFocused = streetFocused or isPreventingEdit
        notifyPropertyChanged(BR.cityError)
        notifyPropertyChanged(BR.zipCodeError)

        motionEvent.action == MotionEvent.ACTION_DOWN && consumeEvent
    }
    /**
     * Each focus listener stores the current focus, latches the ever-focused flag and raises the
     * error ids shown for that field.
     */
    val streetFocusListener: View.OnFocusChangeListener = View.OnFocusChangeListener { _, focused: Boolean ->
        streetFocused = focused
        streetEverFocused = streetEverFocused or focused
        notifyPropertyChanged(BR.cityError)
    }
    open val cityFocusListener: View.OnFocusChangeListener = View.OnFocusChangeListener { _, focused: Boolean ->
        cityFocused = focused
        cityEverFocused = cityEverFocused or focused
        notifyPropertyChanged(BR.zipCodeError)
        notifyPropertyChanged(BR.cityError)
    }
    val zipFocusListener: View.OnFocusChangeListener = View.OnFocusChangeListener { _, focused: Boolean ->
        zipFocused = focused
        zipEverFocused = zipEverFocused or focused
        notifyPropertyChanged(BR.addressError)
    }

    /**
     * Holds a colour resource id, not a resolved colour, starting at R.color.grey.
     */
    @get:ColorRes
    var cityBackgroundTint: Int by bindable(R.color.grey, BR.cityBackgroundTint)

    override fun activate() {
        zipCodeResolver.close()
        super.activate()
    }


    abstract fun refresh()


    /**
     * index must lie within countries, and countryIndex is assigned before the list is read. Zip
     * codes are reloaded, and city and street cleared, only for a non-null, non-empty country id,
     * which is lowercased in the default locale first (e.g. "DK" becomes "dk"). Otherwise city and
     * street keep their values.
     */
    open fun selectCountry(index: Int) {
        countryIndex = index
        countries[index].countryId?.lowercase(Locale.getDefault())?.takeUnless { it.isEmpty() }?.also {
            zipCodeResolver.loadZipCodes(it)
            city = null
            street = null
        }
        notifyPropertyChanged(BR.selectedCountryPosition)
        notifyPropertyChanged(BR.saveButtonEnabled)
    }

    /**
     * Does nothing when the lookup has no regex or the city text does not match it as a whole. On
     * a match, street is replaced through its setter, so its notifications fire, and streetFilled
     * records whether the result was non-empty.
     */
    private fun lookupStreet() {
        zipCodeResolver.getZipCodeRegex()?.also {
            if (city?.matches(it.toRegex()) == true) {
                street = zipCodeResolver.lookupCity(city ?: "")
                streetFilled = street.isNullOrEmpty().not()
                notifyPropertyChanged(BR.cityEndSelection)
            }
        }
    }
}
