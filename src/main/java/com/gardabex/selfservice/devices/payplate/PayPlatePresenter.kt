/*
 * Runs the screen for one pay-by-plate entry, picked out by payPlateId. It exposes bindable fields
 * for the layout and turns clicks and the toggle into delete, lock or unlock calls on
 * payPlateManager. activate opens two subscriptions: a live pairing of the plate list with the
 * profile, and a one-shot pairing of special agreements with operators. Their results are observed
 * on the main thread and written into the bound fields by bindPayPlate and updateAgreements.
 * Outcomes go back through payload's PayPlateView callbacks, and errors go to handleError, except
 * the max-accounts unlock error.
 */
package com.gardabex.selfservice.devices.payplate

import android.view.View
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.AgreementOperatorGroup
import com.gardabex.selfservice.util.bindNullable
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.util.extensions.payPlateStateText
import com.gardabex.selfservice.ws.ApiResponse
import com.gardabex.selfservice.ws.GardaBexApiException
import com.gardabex.selfservice.ws.model.Agreement
import com.gardabex.selfservice.ws.model.ErrorCode
import com.gardabex.selfservice.ws.model.Identification
import com.gardabex.selfservice.ws.model.Operator
import com.gardabex.selfservice.ws.model.PayPlate
import com.gardabex.selfservice.ws.model.Profile
import com.gardabex.selfservice.ws.model.RawAgreement
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import okhttp3.HttpUrl
import viewmodel.BaseViewModel

/**
 * payPlateId is matched against PayPlate.internalId in each plate list and is passed to every
 * manager call.
 */
class PayPlatePresenter(val payPlateId: String)
    : BaseViewModel<PayPlatePresenter.PayPlateView>(), Injects<CombinedModule> {

    private val notificationManager by required { router }
    private val profileManager by required { profileManager }
    private val payPlateManager by required { payPlateManager }

    private val stringRes by required { dispatchers }

    private val localeManager by required { configProvider }

    private val analytics by required { analyticsLogger }

    private val metadataManager by required { metadataManager }

    /**
     * Holds the plate from the most recent bindPayPlate and stays null until the first matching
     * emission arrives; onUnlockError reads its registration number.
     */
    private var payPlate: PayPlate? = null

    /**
     * Keyed by the URL's host, so a later agreement whose link has the same host replaces the
     * earlier one.
     */
    val agreementUrls = hashMapOf<String, HttpUrl>()

    var payPlateStatusIcon: Int by bindValue(R.drawable.ic_ok, BR.payPlateStatusIcon)

    var payPlateTitle: String? by bindNullable(BR.payPlateTitle)

    var payPlateTextColor: Int by bindValue(R.color.green, BR.payPlateTextColor)

    var payPlateLicensePlate: String by bindValue("", BR.payPlateLicensePlate)

    var payPlateStatusText: String? by bindValue("", BR.payPlateStatusText)

    var payPlatePaymentCardMasked: String? by bindNullable(BR.payPlatePaymentCardMasked)

    var payPlatePaymentCardType: String? by bindNullable(BR.payPlatePaymentCardType)

    var payPlatePaymentMethod: Boolean by bindValue(true, BR.payPlatePaymentMethod)

    var isDisabledStateChange: Boolean by bindValue(false, BR.disabledStateChange)

    var payPlateBlocked: Boolean by bindValue(true, BR.payPlateBlocked)

    var optionsDisabled: Boolean by bindValue(false, BR.optionsDisabled)

    /**
     * Becomes false once a non-empty agreement list arrives, and nothing here sets it back to
     * true.
     */
    var pendingAgreements: Boolean = true
        private set

    var payPlateSpinnerVisibility: Int by bindValue(View.GONE, BR.payPlateSpinnerVisibility)

    private var profile: Profile? = null
    var hasCellPhone: Boolean = false

    var isPhoneFieldAvailable: Boolean by bindValue(false, BR.phoneFieldAvailable)

    var clickListener: View.OnClickListener? by bindNullable(BR.clickListener)

    var agreementAdapter: AgreementOperatorGroup? = null
        private set

    /**
     * Throws ModuleNotFoundException when the registry has no CombinedModule; the required
     * delegates above are filled by inject, so this must run before any of them is read.
     */
    init {
        val module = ModuleRegistry.modules[CombinedModule::class]
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        }
        inject(module)
        // Set at construction, which gives updateAgreements a listener to hand to
        // AgreementOperatorGroup.
        clickListener = View.OnClickListener(this::onClick)
    }

    private fun onClick(view: View) {
        when (view.id) {
            // The block/unblock tile passes the current payPlateBlocked value; every other view
            // passes its id.
            R.id.payplate_block_unblock_tile -> payload?.onUnlocked(payPlateBlocked)
            else -> payload?.onViewClicked(view.id)
        }
    }

    /**
     * A checked value of true means delete; false flips the lock state. For example, a DISABLED
     * plate has payPlateBlocked true, so toggleBlocked(false) calls unlockPayPlate.
     */
    fun toggleBlocked(checked: Boolean) {
        when (checked) {
            true -> deletePayPlate()
            false -> when (payPlateBlocked) {
                true -> unlockPayPlate()
                false -> lockPayPlate()
            }
        }
    }

    private fun deletePayPlate() {
        // The spinner shown here is hidden again in both the success and the error callback.
        payPlateSpinnerVisibility = View.VISIBLE
        payPlateManager.deletePayPlate(payPlateId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteSuccess, this::onDeleteError)
                .disposeOnInactive()
    }

    private fun onDeleteSuccess() {
        payPlateSpinnerVisibility = View.GONE
        payload?.onDeleted()
    }

    private fun onDeleteError(e: Throwable) {
        payPlateSpinnerVisibility = View.GONE
        handleError(e)
    }

    private fun unlockPayPlate() {
        payPlateSpinnerVisibility = View.VISIBLE
        payPlateManager.unlockPayPlate(payPlateId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUnlockSuccess, this::onUnlockError)
                .disposeOnInactive()
    }

    private fun onUnlockSuccess() {
        payPlateSpinnerVisibility = View.GONE
        analytics.logEvent("activate_paybyplate")
        payload?.showMessage(R.string.payplate_activated_success)
    }

    private fun onUnlockError(e: Throwable) {
        payPlateSpinnerVisibility = View.GONE
        // Any throwable that is not a GardaBexApiException yields a null error and falls through
        // to handleError.
        val error = (e as? GardaBexApiException)?.error
        when (error?.code) {
            // The plate text is empty when no plate has been bound yet.
            ErrorCode.API_ERROR_ANPR_MAX_VIDEOACCOUNTS -> payload?.showMaxAccountsError(payPlate?.carRegistrationNumber
                    ?: "")
            else -> handleError(e)
        }
    }

    private fun lockPayPlate() {
        payPlateSpinnerVisibility = View.VISIBLE
        payPlateManager.lockPayPlate(payPlateId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLockSuccess, this::onLockError)
                .disposeOnInactive()
    }

    private fun onLockSuccess() {
        payPlateSpinnerVisibility = View.GONE
        analytics.logEvent("deactivate_paybyplate")
        payload?.showMessage(R.string.payplate_deactivated_success)
    }

    private fun onLockError(e: Throwable) {
        payPlateSpinnerVisibility = View.GONE
        handleError(e)
    }

    private fun onProfileLoaded(result: Pair<List<PayPlate>, Profile>) {
        // A list without this presenter's payPlateId (the plate was just deleted) is passed over;
        // the lookup runs again on every emission.
        val payPlate = result.first.firstOrNull { it.internalId == payPlateId } ?: return
        profile = result.second
        // Business customers get the phone field, and for them showPhone below receives the
        // plate's stored number.
        isPhoneFieldAvailable = result.second.businessCustomer
        bindPayPlate(payPlate)
        if (profile?.businessCustomer == true) {
            payload?.showPhone(payPlate.cellPhoneCountryCode, payPlate.cellPhone)
        }
        // Updated after each bind, so it reflects the latest emitted plate.
        hasCellPhone = payPlate.cellPhone != null
    }

    private fun onAgreementsLoaded(result: Pair<ApiResponse<List<RawAgreement>>, Map<String, Operator>>) {
        val (agreements, operatorMap) = result
        // Agreements whose validated() returns null are dropped; when data is null the list is
        // empty and updateAgreements changes nothing.
        updateAgreements(agreements.data?.mapNotNull { it.validated() }.orEmpty(), operatorMap)
    }

    private fun updateAgreements(agreements: List<Agreement>?, operators: Map<String, Operator>) {
        if (!agreements.isNullOrEmpty()) {
            pendingAgreements = false
            // Stays null if clickListener is null; the two notifications then let the layout
            // re-read the agreement-related properties.
            agreementAdapter = clickListener?.let { AgreementOperatorGroup(agreements, operators, it) }
            notifyPropertyChanged(BR.agreementItemContainer)
            notifyPropertyChanged(BR.affiliatePlaceholderTileVisible)
            // Agreements whose operator is missing from the map or has no agreementUrl add no
            // entry.
            agreements.forEach { operators[it.operatorId]?.agreementUrl?.let { link -> agreementUrls[link.host()] = link } }
        }
    }

    private fun bindPayPlate(payPlate: PayPlate) {
        this.payPlate = payPlate
        payPlateTitle = payPlate.reference
        // A blank or missing reference shows in grey instead of the plate's own title colour.
        payPlateTextColor = if (payPlate.reference.isNullOrBlank()) R.color.grey else payPlate.titleTextColor
        payPlateLicensePlate = "${payPlate.carRegistrationNumber} / ${payPlate.vehicleBrand} ${payPlate.vehicleModel}"
        payPlateStatusText = payPlate.payPlateStateText(stringRes, localeManager.locale)
        // Keeps the last four characters, so "**** 1234" becomes "1234"; a null number stays null.
        payPlatePaymentCardMasked = payPlate.creditCardMaskedNumber
                ?.run { substring(length - 4 until length) }
        payPlatePaymentCardType = payPlate.creditCardTypeName
        payPlatePaymentMethod = payPlate.manualChoosePayment
        // These flags are reset on every bind so a state from an earlier emission does not carry
        // over.
        payPlateBlocked = payPlate.state == Identification.IdentificationState.DISABLED
        isDisabledStateChange = false
        optionsDisabled = false
        val state = payPlate.state
        // OK gives ic_ok. DISABLED gives ic_not_ok and disables options. BLOCKED, EXPIRY_BLOCKED
        // and CREDIT_CARD_BLOCKED give ic_error and set both flags. Any other non-OK state gives
        // ic_error only.
        payPlateStatusIcon = R.drawable.ic_ok
        if (state != Identification.IdentificationState.OK) {
            payPlateStatusIcon = R.drawable.ic_error
            if (state == Identification.IdentificationState.DISABLED) {
                payPlateStatusIcon = R.drawable.ic_not_ok
                optionsDisabled = true
            }
            if (state == Identification.IdentificationState.BLOCKED || state == Identification.IdentificationState.EXPIRY_BLOCKED || state == Identification.IdentificationState.CREDIT_CARD_BLOCKED) {
                isDisabledStateChange = true
                optionsDisabled = true
            }
        }
    }

    private fun handleError(e: Throwable) {
        // Each failure path in this class that is not the max-accounts case ends here.
        notificationManager.showError(e)
    }

    override fun activate() {
        super.activate()
        // combineLatest waits until both sources have emitted once and then re-emits whenever
        // either changes, so the plate is re-bound after every lock, unlock or profile update.
        Observables.combineLatest(payPlateManager.getPayPlateSubject(), profileManager.getProfileObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProfileLoaded, this::handleError)
                .disposeOnInactive()
        // The pair emits once: it combines the plate's special agreements with the first operators
        // value, and an error from either side goes to handleError.
        Singles.zip(payPlateManager.getSpecialAgreements(payPlateId), metadataManager.operators.firstOrError())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAgreementsLoaded, this::handleError)
                .disposeOnInactive()
    }

    companion object {
        /**
         * Bundle key under which the plate id is passed to this screen.
         */
        const val PAYPLATE_ID_EXTRA = "bundle_payplate_id"
    }

    /**
     * Callbacks reached through payload; onUnlocked receives the current payPlateBlocked value.
     */
    interface PayPlateView {
        fun onDeleted()
        fun onUnlocked(hidden: Boolean)
        fun onViewClicked(viewId: Int)
        fun showMessage(message: Int)
        fun showPhone(pref: String?, phone: String?)
        fun showMaxAccountsError(plate: String)
    }
}
