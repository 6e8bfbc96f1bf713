/*
 * Holds the state behind a phone number form with a country picker: the country codes, the
 * selected index, the dialling code copied from that entry and the typed number. Each setter
 * raises change notifications by BR id, and the save button state is announced again whenever any
 * of these three inputs changes. Subclasses supply onDoneAction, which the editor listener runs
 * when the keyboard's Done action fires.
 */
package com.gardabex.selfservice.util.viewmodels

import android.view.View
import android.widget.TextView
import android.view.inputmethod.EditorInfo

import app.coordinator.CoordinatedViewModelHost

import com.gardabex.selfservice.BR
import com.gardabex.selfservice.ws.model.CountryCode

import io.brivafen.mvvm.ViewModelHost

abstract class CountryPhoneNumberInputViewModel<CVM: ViewModelHost, C : Any> : CoordinatedViewModelHost<CVM, C>() {

    var countryCodes: List<CountryCode> = emptyList()
        set(value) {
            field = value
            notifyPropertyChanged(BR.countries)
            notifyPropertyChanged(BR.saveButtonEnabled)
        }
    var phoneNumber: String? = null
        set(v) {
            // True only on a change from null to non-null: null to "5" counts, but "5" to "55"
            // does not.
            val firstInput: Boolean = field == null && v != null
            field = v
            notifyPropertyChanged(BR.phoneNumber)
            notifyPropertyChanged(BR.phoneNumberError)
            notifyPropertyChanged(BR.saveButtonEnabled)
            // Only notified when the first value is entered
            if (firstInput) {
                notifyPropertyChanged(BR.phoneNumberEndSelection)
            }
        }
    var selectedCountryIndex: Int = 0
        set(index) {
            field = index
            notifyPropertyChanged(BR.selectedCountryPosition)
            notifyPropertyChanged(BR.saveButtonEnabled)
            // Requires an index within countryCodes; with an empty list, even index 0 throws
            // IndexOutOfBoundsException.
            phoneCountryCode = countryCodes[index].phoneCountryCode
        }
    var phoneCountryCode: String? = null

    open val hint: String? = null

    /**
     * With three codes, index 2 passes and index 3 fails; an empty number fails regardless of the
     * index.
     */
    open fun isInputValid() = !phoneNumber.isNullOrEmpty() && countryCodes.size > selectedCountryIndex

    val editorActionListener: TextView.OnEditorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onDoneAction()
        }
        false
    }
    val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        onFocusChanged(hasFocus)
    }

    fun onFocusChanged(hasFocus: Boolean) {
        notifyPropertyChanged(BR.phoneNumberError)
    }

    val phoneNumberLength: Int
        get() = phoneNumber?.length ?: 0

    abstract fun onDoneAction()
}
