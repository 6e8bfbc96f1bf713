/*
 * Base for a single-field phone number form. The number setter notifies the input text, error and
 * save button BR ids, and notifies the end-selection id only on the first non-null value.
 * Subclasses decide validity, the formatted number and what the keyboard's Done action triggers.
 * The editor listener returns false, so the Done action is not consumed and the default keyboard
 * handling still runs.
 */
package com.gardabex.selfservice.util.viewmodels

import android.text.InputType
import android.view.View
import android.widget.TextView
import android.view.inputmethod.EditorInfo

import com.gardabex.selfservice.BR
import io.brivafen.mvvm.ViewModelHost

import app.coordinator.CoordinatedViewModelHost

abstract class PhoneNumberInputViewModel<CVM : ViewModelHost, C : Any> : CoordinatedViewModelHost<CVM, C>() {


    open var phoneNumber: String? = null
        set(v) {
            val firstInput: Boolean = field == null && v != null
            field = v
            notifyPropertyChanged(BR.inputText)
            notifyPropertyChanged(BR.error)
            notifyPropertyChanged(BR.saveButtonEnabled)
            // Only notified when the first value is entered
            if (firstInput) {
                notifyPropertyChanged(BR.inputTextEndSelection)
            }
        }

    /**
     * The two constants are distinct bit flags, so adding them equals OR-ing them: a text field
     * that capitalises each word.
     */
    open val inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_WORDS

    val editorActionListener: TextView.OnEditorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onDoneAction()
        }
        false
    }


    open val hint: String? = null

    abstract val formattedNumber: String?

    abstract fun isInputValid(): Boolean


    val phoneNumberLength: Int
        get() = phoneNumber?.length ?: 0

    val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        onFocusChanged(hasFocus)
    }

    open val emptyValue = ""

    /**
     * hasFocus is ignored; the error is refreshed on both gaining and losing focus.
     */
    fun onFocusChanged(hasFocus: Boolean) {
        notifyPropertyChanged(BR.error)
    }

    abstract fun onDoneAction()
}
