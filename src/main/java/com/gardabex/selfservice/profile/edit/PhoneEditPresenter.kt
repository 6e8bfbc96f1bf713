/*
 * Drives a phone-number edit screen that writes one number into a pay plate, a pending pay plate
 * order, the user profile or a GardaBex entry, chosen by which constructor ids are set. On
 * activate it pairs the matching record stream with the country list, and an apply method then
 * fills the spinner, the phone text and the original values that savePhone compares against.
 * Listener fields feed user input back: the spinner sets countryCode, the text watcher and focus
 * listener toggle the save button and error text, and the keyboard action calls savePhone. Each
 * save or delete shows or hides the spinner through result callbacks, and all subscriptions are
 * disposed when the view model goes inactive.
 */
package com.gardabex.selfservice.profile.edit

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.EmptyTextWatcher
import com.gardabex.selfservice.util.bindResource
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.model.CountryCode
import com.gardabex.selfservice.ws.model.PayPlate
import com.gardabex.selfservice.ws.model.PayPlateOrder
import com.gardabex.selfservice.ws.model.Phone
import com.gardabex.selfservice.ws.model.Profile
import com.google.android.material.textfield.TextInputEditText
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import viewmodel.BaseViewModel

/**
 * Which record is edited depends on which identifiers are non-blank. The checks run in this order:
 * pay plate, then pay plate order, then profile (blank bizzId), then GardaBex.
 */
class PhoneEditPresenter(
    private val bizzId: String,
    private val payPlateId: String,
    private val payPlateOrderId: String,
    private val oldCode: String,
    private val currentPhone: String,
    private val isAdd: Boolean
) : BaseViewModel<PhoneEditPresenter.PhoneEditView>(), Injects<CombinedModule> {

    /**
     * Callbacks the presenter makes on payload; every call site uses a safe call, so nothing is
     * reported while no view is attached.
     */
    interface PhoneEditView {
        fun showMessage(messageRes: Int)
        fun onOtherViewClicked(viewId: Int)
        fun onPhoneFieldTouched()
        fun onDeleteButtonClicked()
        fun onNoChanges()
    }

    /**
     * kapsule required delegates resolve from the module passed to inject in init, so these can
     * only be read after construction has finished.
     */
    private val gardaBexManager by required { gardaBexManager }
    private val payPlateManager by required { payPlateManager }
    private val profileManager by required { profileManager }
    /**
     * The local data source supplies the country list used by every branch of activate.
     */
    private val countryManager by required { localDataSource }
    /**
     * Public router used by every failure callback to show the error.
     */
    val notificationManager by required { router }
    private val analytics by required { analyticsLogger }

    /**
     * Loaded records, each null until its own branch in activate has emitted; the save and delete
     * paths check them before sending.
     */
    private var profile: Profile? = null
    private var payPlate: PayPlate? = null
    private var payPlateOrder: PayPlateOrder? = null
    /**
     * Written only by onItemSelected, so it holds whatever code the spinner last reported, or
     * empty if that item had no code.
     */
    private var countryCode = ""
    /**
     * Snapshot taken after loading, with spaces removed from the number; savePhone compares
     * against these two to decide whether anything changed.
     */
    private var originalPhone = ""
    private var originalCountryCode = ""

    /**
     * Looks up CombinedModule in the registry and throws ModuleNotFoundException if it is missing
     * or of another type, so no instance exists with unbound delegates.
     */
    init {
        val module = ModuleRegistry.modules[CombinedModule::class] as? CombinedModule
            ?: throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        inject(module)
    }

    /**
     * Each bindValue property notifies the data binding id given as its second argument when set;
     * the spinner is shown while a save request is in flight.
     */
    var spinnerVisibility by bindValue(View.GONE, BR.spinnerVisibility)

    /**
     * Shown only for an existing pay plate or GardaBex phone; the order branch always hides it and
     * the profile branch leaves the GONE default.
     */
    var deleteButtonVisibility by bindValue(View.GONE, BR.deleteButtonVisibility)

    var requestFocusPhoneCode by bindValue(false, BR.requestFocusPhoneCode)

    var requestFocusPhoneNum by bindValue(false, BR.requestFocusPhoneNum)

    var spinnerItems by bindValue(emptyList<CountryCode>(), BR.spinnerItems)

    /**
     * Index shared by spinnerItems and countryCodes, which always have the same length because
     * countryCodes is mapped from the same list.
     */
    var spinnerPosition by bindValue(0, BR.spinnerPosition)

    /**
     * String resource id for the field error, or null to clear it.
     */
    var phoneErrorMessage: Int? by bindResource(BR.phoneErrorMessage)

    /**
     * Loaded text for the profile and GardaBex branches; phoneString is the value savePhone sends.
     */
    var phoneNumber by bindValue("", BR.phoneNumber)

    var phoneSaveEnabled by bindValue(true, BR.phoneSaveEnabled)

    var phoneString by bindValue("", BR.phoneString)

    /**
     * Plain code strings parallel to spinnerItems, with a null code mapped to empty, so indexOf
     * can turn a stored code into a spinner position.
     */
    private var countryCodes: List<String> = emptyList()

    override fun activate() {
        super.activate()
        // Branch order matters. A pay plate id wins over an order id, and both win over the
        // profile case. GardaBex is used only when the other ids are blank and bizzId is set.
        when {
            // zip waits for one value from each source and pairs them in argument order, here (pay
            // plate list, countries).
            payPlateId.isNotBlank() -> Observables
                .zip(payPlateManager.getPayPlateSubject(), countryManager.countries)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { data -> onPayPlatesLoaded(data) }
                .also { it.disposeOnInactive() }
            // Pair order is (pending order, countries), matching the casts in
            // onPayPlateOrderLoaded.
            payPlateOrderId.isNotBlank() -> Observables
                .zip(payPlateManager.getPendingPayPlateOrder(), countryManager.countries)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { data -> onPayPlateOrderLoaded(data) }
                .also { it.disposeOnInactive() }
            // Unlike the pay plate branches, countries come first and the profile second;
            // onProfileLoaded casts in that order.
            bizzId.isEmpty() -> Observables
                .zip(countryManager.countries, profileManager.getProfileObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { data -> onProfileLoaded(data) }
                .also { it.disposeOnInactive() }
            else -> countryManager.countries
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { data -> onCountryCodesLoaded(data) }
                .also { it.disposeOnInactive() }
        }
    }

    /**
     * zip gives an untyped Pair here, so each component is cast back to the type its source emits.
     */
    private fun onPayPlateOrderLoaded(result: Pair<*, *>) {
        payPlateOrder = result.first as PayPlateOrder
        applyCountryCodesForOrder(result.second as List<CountryCode>)
    }

    private fun onPayPlatesLoaded(result: Pair<*, *>) {
        // first throws NoSuchElementException if no loaded plate has internalId equal to
        // payPlateId.
        payPlate = (result.first as List<PayPlate>).first { it.internalId == payPlateId }
        applyCountryCodesForPayPlate(result.second as List<CountryCode>)
    }

    private fun onProfileLoaded(result: Pair<*, *>) {
        applyCountryCodesForProfile(result.first as List<CountryCode>, result.second as Profile)
    }

    private fun onCountryCodesLoaded(countryCodes: List<CountryCode>) {
        applyCountryCodesForNewPhone(countryCodes)
    }

    /**
     * GardaBex wins when bizzId is set, otherwise the pay plate is cleared if it has loaded; in
     * any other case nothing is sent, and neither branch shows the spinner.
     */
    fun deletePhone() {
        when {
            bizzId.length > 0 -> {
                // The two trailing Phone fields stay empty here; editGardaBexPhone is the one
                // caller that fills them with the new code and number.
                val deleteObservable = gardaBexManager.deletePhoneFromGardaBex(
                    bizzId,
                    Phone(
                        bizzId,
                        countryCode,
                        phoneString.replace(" ", ""),
                        "",
                        ""
                    )
                )
                deleteObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onGardaBexPhoneDeleted() }, { e -> onGardaBexDeleteFailed(e) })
                    .also { it.disposeOnInactive() }
            }
            payPlateId.isNotEmpty() && payPlate != null -> {
                // Clearing writes empty strings into both phone fields of a copy of the loaded
                // plate.
                payPlateManager.updatePayPlate(payPlate!!.copy(cellPhone = "", cellPhoneCountryCode = ""))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onPayPlatePhoneCleared() }, { e -> onPayPlateClearFailed(e) })
                    .also { it.disposeOnInactive() }
            }
        }
    }

    /**
     * An empty field only resets phoneNumber. Otherwise spaces are ignored in the comparison:
     * originalPhone "0612345678" with phoneString "06 1234 5678" and an unchanged code counts as
     * no change, so only onNoChanges is called.
     */
    fun savePhone() {
        if (phoneString.isNotEmpty()) {
            if (originalPhone != phoneString.replace(" ", "") || originalCountryCode != countryCode) {
                // Normalised before branching because every save helper sends phoneString as it
                // stands.
                phoneString = phoneString.replace(" ", "")
                spinnerVisibility = View.VISIBLE
                // Branch order differs from deletePhone: pay plate, order, profile, then GardaBex,
                // where isAdd chooses between add and edit.
                when {
                    // The pay plate branches send nothing until their record has loaded.
                    payPlateId.isNotEmpty() -> {
                        // If the record has not loaded yet, the spinner shown just above is hidden
                        // again and nothing is sent.
                        payPlate?.let { savePayPlatePhone(it) } ?: run { spinnerVisibility = View.GONE }
                    }
                    payPlateOrderId.isNotEmpty() ->
                        payPlateOrder?.let { savePayPlateOrderPhone(it) } ?: run { spinnerVisibility = View.GONE }
                    bizzId.isEmpty() -> saveProfilePhone()
                    isAdd -> addGardaBexPhone()
                    else -> editGardaBexPhone()
                }
            } else {
                payload?.onNoChanges()
            }
        } else {
            phoneNumber = ""
        }
    }

    /**
     * Sends a copy of the order carrying the new number and the selected code; the success
     * callback receives the updated order.
     */
    private fun savePayPlateOrderPhone(payPlateOrder: PayPlateOrder) {
        payPlateManager.updatePayPlateOrder(
            payPlateOrder.copy(
                cellPhone = phoneString,
                cellPhoneCountryCode = countryCode
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ o -> onPayPlateOrderPhoneAdded(o) }, { e -> onPayPlateOrderUpdateFailed(e) })
            .also { it.disposeOnInactive() }
    }

    private fun savePayPlatePhone(payPlate: PayPlate) {
        payPlateManager
            .updatePayPlate(
                payPlate.copy(
                    cellPhone = phoneString,
                    cellPhoneCountryCode = countryCode
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onPayPlatePhoneAdded() }, { e -> onPayPlateUpdateFailed(e) })
            .also { it.disposeOnInactive() }
    }

    /**
     * profile is set only by applyCountryCodesForProfile, the only apply path reached when bizzId
     * is empty.
     */
    private fun saveProfilePhone() {
        profileManager.updateProfile(profile?.copy(
            cellPhone = phoneString,
            cellPhoneCountryCode = countryCode
        ))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onProfilePhoneUpdated() }, { e -> onProfileUpdateFailed(e) })
            .also { it.disposeOnInactive() }
    }

    private fun addGardaBexPhone() {
        gardaBexManager.addPhoneToGardaBex(
            bizzId,
            Phone(bizzId, countryCode, phoneString, "", ""),
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onGardaBexPhoneAdded() }, { e -> onGardaBexAddFailed(e) })
            .also { it.disposeOnInactive() }
    }

    /**
     * Carries the stored code and original number in the first two value fields and the new code
     * and number in the last two.
     */
    private fun editGardaBexPhone() {
        gardaBexManager.updatePhoneOnGardaBex(
            bizzId,
            Phone(bizzId, oldCode, originalPhone, countryCode, phoneString)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onGardaBexPhoneEdited() }, { e -> onGardaBexEditFailed(e) })
            .also { it.disposeOnInactive() }
    }

    /**
     * Every result callback first hides the spinner. Failures pass the throwable to
     * notificationManager.showError; successes show a message resource, and all except the two
     * delete callbacks also log an analytics event.
     */
    private fun onGardaBexPhoneDeleted() {
        spinnerVisibility = View.GONE
        payload?.showMessage(57731)
    }

    private fun onGardaBexAddFailed(e: Throwable) {
        spinnerVisibility = View.GONE
        notificationManager.showError(e)
    }

    private fun onGardaBexEditFailed(e: Throwable) {
        spinnerVisibility = View.GONE
        notificationManager.showError(e)
    }

    private fun onGardaBexPhoneEdited() {
        spinnerVisibility = View.GONE
        analytics.logEvent("edit_gardabex_phone")
        payload?.showMessage(22311)
    }

    private fun onGardaBexPhoneAdded() {
        spinnerVisibility = View.GONE
        analytics.logEvent("add_gardabex_phone")
        payload?.showMessage(22311)
    }

    private fun onGardaBexDeleteFailed(e: Throwable) {
        spinnerVisibility = View.GONE
        notificationManager.showError(e)
    }

    private fun onProfilePhoneUpdated() {
        spinnerVisibility = View.GONE
        analytics.logEvent("edit_profile_phone")
        payload?.showMessage(22311)
    }

    private fun onProfileUpdateFailed(e: Throwable) {
        spinnerVisibility = View.GONE
        notificationManager.showError(e)
    }

    private fun onPayPlateOrderUpdateFailed(e: Throwable) {
        spinnerVisibility = View.GONE
        notificationManager.showError(e)
    }

    private fun onPayPlateOrderPhoneAdded(orderDetails: PayPlateOrder) {
        spinnerVisibility = View.GONE
        analytics.logEvent("add_paybyplate_order_phone")
        payload?.showMessage(22311)
    }

    private fun onPayPlateUpdateFailed(e: Throwable) {
        spinnerVisibility = View.GONE
        notificationManager.showError(e)
    }

    /**
     * One update call serves both adding and editing, so isAdd picks which event name is logged.
     */
    private fun onPayPlatePhoneAdded() {
        spinnerVisibility = View.GONE
        if (isAdd) {
            analytics.logEvent("add_paybyplate_phone")
        } else {
            analytics.logEvent("edit_paybyplate_phone")
        }
        payload?.showMessage(22311)
    }

    private fun onPayPlateClearFailed(e: Throwable) {
        spinnerVisibility = View.GONE
        notificationManager.showError(e)
    }

    private fun onPayPlatePhoneCleared() {
        spinnerVisibility = View.GONE
        payload?.showMessage(57731)
    }

    /**
     * Example: codes ["+31", "+32"] with a stored plate code "+32" gives spinnerPosition 1 and
     * originalCountryCode "+32". If the plate has no code, originalCountryCode stays empty, so the
     * first save with any selected code counts as a change.
     */
    private fun applyCountryCodesForPayPlate(countryCodes: List<CountryCode>) {
        deleteButtonVisibility = if (isAdd) View.GONE else View.VISIBLE
        spinnerItems = countryCodes
        this.countryCodes = countryCodes.map { it.phoneCountryCode ?: "" }
        payPlate?.cellPhoneCountryCode?.let {
            spinnerPosition = this.countryCodes.indexOf(it)
            originalCountryCode = this.countryCodes[spinnerPosition]
        }
        // Only phoneString is filled here; phoneNumber keeps its previous value in the pay plate
        // and order branches.
        phoneString = payPlate?.cellPhone?.replace(" ", "") ?: ""
        originalPhone = phoneString
        requestFocusPhoneNum = true
    }

    /**
     * Orders cannot be deleted from here, so the delete button is always hidden; otherwise this
     * mirrors the pay plate version.
     */
    private fun applyCountryCodesForOrder(countryCodes: List<CountryCode>) {
        deleteButtonVisibility = View.GONE
        spinnerItems = countryCodes
        this.countryCodes = countryCodes.map { it.phoneCountryCode ?: "" }
        payPlateOrder?.cellPhoneCountryCode?.let {
            spinnerPosition = this.countryCodes.indexOf(it)
            originalCountryCode = this.countryCodes[spinnerPosition]
        }
        phoneString = payPlateOrder?.cellPhone?.replace(" ", "") ?: ""
        originalPhone = phoneString
        requestFocusPhoneNum = true
    }

    /**
     * Stores the profile for saveProfilePhone. With no stored code the position stays at its
     * default 0, so originalCountryCode becomes the first list entry.
     */
    private fun applyCountryCodesForProfile(countryCodes: List<CountryCode>, profile: Profile) {
        this.profile = profile
        val cellPhoneCountryCode = profile.cellPhoneCountryCode
        spinnerItems = countryCodes
        this.countryCodes = countryCodes.map { it.phoneCountryCode ?: "" }
        if (!cellPhoneCountryCode.isNullOrEmpty()) {
            spinnerPosition = this.countryCodes.indexOf(cellPhoneCountryCode)
        }
        phoneNumber = profile.cellPhone ?: ""
        originalPhone = phoneNumber.replace(" ", "")
        phoneString = originalPhone
        originalCountryCode = this.countryCodes[spinnerPosition]
        requestFocusPhoneNum = true
    }

    /**
     * oldCode selects the spinner entry. When editing, the text starts as currentPhone; when
     * adding, phoneString takes whatever phoneNumber already holds. originalPhone always comes
     * from currentPhone, so a save matching it with the same code counts as no change.
     */
    private fun applyCountryCodesForNewPhone(countryCodes: List<CountryCode>) {
        deleteButtonVisibility = if (isAdd) View.GONE else View.VISIBLE
        spinnerItems = countryCodes
        this.countryCodes = countryCodes.map { it.phoneCountryCode ?: "" }
        if (oldCode.isNotEmpty()) {
            spinnerPosition = this.countryCodes.indexOf(oldCode)
        }
        if (!isAdd) {
            phoneNumber = currentPhone
        }
        phoneString = phoneNumber
        originalPhone = currentPhone.replace(" ", "")
        originalCountryCode = this.countryCodes[spinnerPosition]
        requestFocusPhoneNum = true
        if (isAdd) {
            analytics.logEvent("view_add_gardabex_phone")
        }
    }

    /**
     * Any non-empty text enables saving and clears the error; empty text disables saving and shows
     * the empty-field message.
     */
    val textWatcher = object : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updatePhoneFieldState(!s.isNullOrEmpty())
        }
    }

    private fun updatePhoneFieldState(isValid: Boolean) {
        if (isValid) {
            phoneSaveEnabled = true
            phoneErrorMessage = null
        } else {
            phoneSaveEnabled = false
            phoneErrorMessage = R.string.edit_phone_empty_field_error
        }
    }

    /**
     * Only the delete button has its own callback; every other clicked view is forwarded by its
     * id.
     */
    val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.delete_phone_button -> payload?.onDeleteButtonClicked()
            else -> payload?.onOtherViewClicked(it.id)
        }
    }

    /**
     * Returns false so the touch is not consumed and the field still handles it as usual.
     */
    val onTouchListener = View.OnTouchListener { _, _ ->
        requestFocusPhoneCode = true
        payload?.onPhoneFieldTouched()
        false
    }

    /**
     * Returns true for every action, so the keyboard action is consumed even when it does not
     * trigger a save.
     */
    val onEditorActionListener = object : TextView.OnEditorActionListener {
        override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_DONE) {
                savePhone()
            }
            return true
        }
    }

    val onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {
            // Nothing
        }

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The cast requires the adapter's items to be CountryCode; a code of null is stored as
            // empty.
            val selected = parent?.getItemAtPosition(position) as CountryCode
            countryCode = selected.phoneCountryCode ?: ""
        }
    }

    /**
     * Only a TextInputEditText that loses focus while empty shows the error and disables saving;
     * gaining focus changes nothing.
     */
    val onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (view is TextInputEditText) {
            if (!hasFocus && (view.text.isNullOrEmpty())) {
                updatePhoneFieldState(false)
            }
        }
    }

}
