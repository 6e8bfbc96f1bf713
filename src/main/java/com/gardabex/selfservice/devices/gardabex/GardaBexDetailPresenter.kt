/*
 * Drives the detail screen for one device, identified by the constructor's gardabexNumber. The
 * init block injects dependencies from the CombinedModule in ModuleRegistry. activate then
 * subscribes to five sources: the device list, special agreements paired with operators, the
 * profile, a phone sync and the phone list. Each subscription is handed to disposeOnDestroy, and
 * errors end up at the notification manager. Emissions become data-bound properties, while one-off
 * actions reach the view through payload, which may be null. Clicks arrive through the single
 * clickListener, and toggleBlockState locks or unlocks based on the result of the last block
 * click.
 */
package com.gardabex.selfservice.devices.gardabex

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.StringRes
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.LocaleManager
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.data.ContentSyncManager
import com.gardabex.selfservice.core.data.DisplayArea
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.data.VehicleInfo
import com.gardabex.selfservice.core.data.VehicleInfoRepository
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.ColorResolver
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.bindResource
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.util.extensions.bizzStateText
import com.gardabex.selfservice.util.extensions.buildSubscriptionStatusText
import com.gardabex.selfservice.ws.ApiResponse
import com.gardabex.selfservice.ws.model.Agreement
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.Identification
import com.gardabex.selfservice.ws.model.Operator
import com.gardabex.selfservice.ws.model.Phone
import com.gardabex.selfservice.ws.model.Profile
import com.gardabex.selfservice.ws.model.RawAgreement
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Maybes
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import mu.KLogger
import viewmodel.BaseViewModel

/**
 * Domain logic of GardaBex detail
 * @param gardabexNumber is the number which belongs to this presenter.
 */
class GardaBexDetailPresenter(private val gardabexNumber: String) : BaseViewModel<GardaBexDetailPresenter.GardaBexDetailView>(),
    Injects<CombinedModule> {

    /**
     * Screen callbacks, always called through payload?., so every call is skipped while payload is
     * null.
     */
    interface GardaBexDetailView {
        fun showToast(@StringRes stringRes: Int)
        fun onReplaceStarted()
        fun onUnhandledClick(id: Int)
        fun setBlockState(active: Boolean)
        fun showPhone(phone: Phone?)
        fun onCommuterTileClicked()
        fun showAgreements(agreements: List<Agreement>, operators: Map<String, Operator>, onAgreementClicked: View.OnClickListener?)
    }

    /**
     * Set only by gardaBexChanged, so block and replace clicks need a first matching emission from
     * gardaBexStream before they can be handled.
     */
    private lateinit var gardaBex: GardaBex
    /**
     * Latest profile from profileManager. It stays null until the first emission and is passed as
     * is to orderReplacementGardaBex.
     */
    private var profile: Profile? = null
    /**
     * Set on each block click: true when the device is DISABLED, which makes toggleBlockState
     * unlock. False, including before any click, makes it lock.
     */
    private var shouldBeProcessed = false
    /**
     * Each required delegate reads from the module injected in init, so none of them can be read
     * before inject(module) runs.
     */
    private val gardaBexManager:GardaBexRepository by required(GardaBexManagerLookup)
    private val colorRes:ColorResolver  by required(ColorResourcesLookup)
    private val localeManager:LocaleManager by required(LocaleManagerLookup)
    private val metadataManager: ContentSyncManager by required(MetadataManagerLookup)
    private val notificationManager: SnackBarErrorReporter by required(NotificationManagerLookup)
    private val profileManager: ProfileRepository by required(ProfileManagerLookup)
    private val stringRes:ResourceStrings by required(StringResourcesLookup)
    private val vehicleInfoManager: VehicleInfoRepository by required(VehicleInfoManagerLookup)
    private val analytics: AnalyticsLogger by required(AnalyticsLookup)

    /**
     * Each bound property is delegated to bindValue or bindResource with its BR id.
     * gardaBexChanged, applyGardaBexData and onProfileLoaded write them from stream emissions.
     */
    var gardaBexStatusIcon: Int by bindValue(R.drawable.ic_ok, BR.gardaBexStatusIcon)
    var gardaBexTextColor: Int by bindValue(R.color.green, BR.gardaBexTextColor)
    var gardaBexTitle: String? by bindResource(BR.gardaBexTitle)

    var gardaBexInfo: Int by bindValue(R.string.empty_init_string, BR.gardaBexInfo)
    var gardaBexInfoColor: Int by bindValue(R.color.warning_red, BR.gardaBexInfoColor)
    /**
     * Bound copy of the number from the latest device emission. Repository calls use the
     * constructor's gardabexNumber instead.
     */
    var gardaBexNumber: String? by bindResource(BR.gardaBexNumber)

    var gardaBexStatusText: CharSequence? by bindValue("", BR.gardaBexStatusText)

    var gardaBexCardType: String? by bindResource(BR.gardaBexCardType)
    var gardaBexCardNumberMasked: String? by bindResource(BR.gardaBexCardNumberMasked)
    /**
     * Written only by applyGardaBexData when brand or model is non-empty. Otherwise the
     * registration is shown through gardaBexCarName.
     */
    var gardaBexCarRegistration: String by bindValue("", BR.gardaBexCarRegistration)
    var gardaBexCarName: String by bindValue("", BR.gardaBexCarName)

    var commuterStatusText: CharSequence by bindValue(SpannableString(""), BR.commuterStatusText)
    /**
     * Commuter section is enabled only if there is agreement or possibility to subscribe.
     */
    var isCommuterSectionEnabled: Boolean by bindValue(false, BR.commuterSectionEnabled)
        private set

    var gardaBexAgreementPlaceholderVisible: Boolean by bindValue(true, BR.gardaBexAgreementPlaceholderVisible)
    var isPhoneFieldAvailable: Boolean by bindValue(false, BR.phoneFieldAvailable)
    var gardaBexActivateOrBlockText: Int by bindValue(R.string.gardabex_block_device, BR.gardaBexActivateOrBlockText)
    var gardaBexActivateOrBlockIcon: Int by bindValue(R.drawable.ic_ok, BR.gardaBexActivateOrBlockIcon)
    var useRedIcon: Boolean by bindValue(false, BR.useRedIcon)
    var isDisabledStateChange: Boolean by bindValue(false, BR.disabledStateChange)

    var isSpinnerVisible: Boolean by bindValue(false, BR.spinnerVisible)
    var bizzShouldBeReplaced: Boolean by bindValue(false, BR.bizzShouldBeReplaced)
    var bizzIsBeingReplaced: Boolean by bindValue(false, BR.bizzIsBeingReplaced)
    var isBusinessCustomer: Boolean by bindValue(false, BR.businessCustomer)

    var clickListener: View.OnClickListener? by bindResource(BR.clickListener)

    /**
     * Copied from each emission in gardaBexChanged. applyDetails reads hasCommuterAgreement and
     * canSubscribeForCommuter to enable the commuter section.
     */
    var hasCommuterAgreement = false
        private set
    var hasCommuterPeriod = false
        private set
    var canSubscribeForCommuter = false
        private set

    private val logger: KLogger by required(LoggerLookup)


    init {
        // Looked up by class. A missing or wrongly typed entry throws ModuleNotFoundException, so
        // the presenter cannot be built without the module.
        val module = ModuleRegistry.modules[CombinedModule::class]
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        }
        inject(module)

        // One listener for every clickable element, including the agreement rows passed to
        // showAgreements. Ids are dispatched in onViewClicked.
        clickListener = View.OnClickListener { onViewClicked(it) }
    }

    private fun lockGardaBex() {
        // The spinner shows before subscribe, and both the success and error callbacks hide it
        // again.
        isSpinnerVisible = true

        // Uses the constructor number, so locking does not depend on gardaBex having been set by a
        // device emission.
        val disposable = gardaBexManager.lockGardaBex(gardabexNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isSpinnerVisible = false
                analytics.logEvent("deactivate_gardabex")
                payload?.showToast(R.string.gardabex_deactivated_success)
            }, {
                isSpinnerVisible = false
                handleError(it)
            })

        disposable.disposeOnDestroy()
    }

    private fun onViewClicked(it: View) {
        when (it.id) {
            R.id.gardabex_block -> {
                // Ignored until gardaBexChanged has run, because the state check below reads
                // gardaBex.
                if (!::gardaBex.isInitialized) return
                // Example: state DISABLED gives true, so the view gets setBlockState(true) and a
                // later toggleBlockState unlocks. OK or BLOCKED gives false, which leads to a
                // lock.
                shouldBeProcessed = gardaBex.state == Identification.IdentificationState.DISABLED
                payload?.setBlockState(shouldBeProcessed)
            }
            // Both replace buttons trigger the same replacement order.
            R.id.gardabex_detail_replace_button,
            R.id.gardabex_detail_replace_textbutton -> orderReplacementGardaBex()
            R.id.gardabex_commuter_tile -> {
                payload?.onCommuterTileClicked()
            }
            else -> payload?.onUnhandledClick(it.id)
        }
    }

    private fun orderReplacementGardaBex() {
        // Without a device emission there is nothing to replace, so the click is dropped.
        if (!::gardaBex.isInitialized) return
        // The spinner is tied to subscription and termination through doOnSubscribe and doFinally.
        // A failure is reported directly to the notification manager.
        val disposable = gardaBexManager.orderReplacementGardaBex(gardaBex, profile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isSpinnerVisible = true }
            .doFinally { isSpinnerVisible = false }
            .subscribe({
                analytics.logEvent("replace_gardabex_start")
                payload?.onReplaceStarted()
            }, {
                notificationManager.showError(it)
            })

        disposable.disposeOnDestroy()
    }

    private fun unlockGardaBex() {
        isSpinnerVisible = true

        val disposable = gardaBexManager.unlockGardaBex(gardabexNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isSpinnerVisible = false
                analytics.logEvent("activate_gardabex")
                payload?.showToast(R.string.gardabex_activated_success)
            }, {
                isSpinnerVisible = false
                handleError(it)
            })

        disposable.disposeOnDestroy()
    }

    /**
     * Acts on shouldBeProcessed from the last block click. Without any prior block click the value
     * is false, so this locks.
     */
    fun toggleBlockState() {
        if (shouldBeProcessed) {
            unlockGardaBex()
        } else {
            lockGardaBex()
        }
    }

    /**
     * Calls super first, then opens five independent subscriptions. Their results can arrive in
     * any order, so each handler writes only its own part of the state.
     */
    override fun activate() {
        super.activate()
        // If no bizz in an emission matches gardabexNumber, first throws, handleError receives it
        // and this stream ends.
        val findGardaBex = gardaBexManager.broBizzes
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Find bizz which belongs to this VM
                val localBizz = it.first { it.gardaBexNumber == gardabexNumber }
                // Observe changes from repository and apply
                gardaBexChanged(it.first { it.gardaBexNumber == gardabexNumber })
                // localBizz is the same first match that was passed to gardaBexChanged, so the
                // bound state is already updated when the vehicle lookup starts.
                localBizz
            }
            .flatMapMaybe {
                // Try to get car details
                Maybes.zip(
                    Maybe.just(it),
                    if (it.carRegistrationNumber != null && it.carCountryId != null) {
                        // Converted to a Maybe for the zip. If it fails, the whole device stream
                        // ends and handleError reports the error.
                        vehicleInfoManager.getVehicleInfo(it.carRegistrationNumber, it.carCountryId, true)
                            .toMaybe()
                    } else {
                        // An empty side makes Maybes.zip empty. So unless both registration and
                        // country are set, applyGardaBexData is skipped and the car name stays the
                        // registration set in gardaBexChanged.
                        Maybe.empty<VehicleInfo>()
                    }
                )
            }
            .subscribe({ applyGardaBexData(it) }, this::handleError)

        findGardaBex.disposeOnDestroy()

        // Pairs the special agreements with the first operators value. If operators completes
        // without a value, firstOrError fails and handleError reports it.
        val loadData = Singles.zip(gardaBexManager.getSpecialAgreements(gardabexNumber), metadataManager.operators
            .firstOrError())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onOperatorsLoaded(it.first, it.second) }, { handleError(it) })

        loadData.disposeOnDestroy()

        // Every profile emission replaces the stored profile and both business-customer flags.
        val loadProfile = profileManager.getProfileObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onProfileLoaded(it) }, { handleError(it) })

        loadProfile.disposeOnDestroy()

        // Synced phones arrive through phonesForGardaBex; this subscription only logs or reports
        // the sync result.
        val syncGardaBex = gardaBexManager.syncPhonesForGardaBex(gardabexNumber)
            .subscribe({ onPhoneSyncStream() }, { onSyncPhonesError(it) })

        syncGardaBex.disposeOnDestroy()

        // The filter drops phone lists that arrive while no profile is stored. onPhonesLoaded then
        // also checks isPhoneFieldAvailable.
        val phoneStream = gardaBexManager.phones
            .observeOn(AndroidSchedulers.mainThread())
            .filter { profile?.businessCustomer != null }
            .subscribe({ onPhonesLoaded(it) }, { handleError(it) })

        phoneStream.disposeOnDestroy()
    }

    private fun onPhoneSyncStream() {
        // PhoneSyncLogMessage is passed as a function, so its message text comes from invoking it
        // rather than from a fixed string argument.
        logger.debug(PhoneSyncLogMessage)
    }

    private fun onSyncPhonesError(it: Throwable) {
        logger.debug("Error while sync phones", it)
        // A sync failure is both logged at debug level and shown to the user.
        notificationManager.showError(it)
    }

    private fun onProfileLoaded(profile: Profile) {
        this.profile = profile
        isPhoneFieldAvailable = profile.businessCustomer
        isBusinessCustomer = profile.businessCustomer
    }

    private fun onPhonesLoaded(phones: List<Phone>) {
        if (isPhoneFieldAvailable) {
            // Example: phones [(null, "123"), ("45", "678")] give the second entry. If no phone
            // has both fields, showPhone(null) is sent.
            showPhone(phones.firstOrNull { it.countryCode != null && it.phone != null })
        }
    }

    /**
     * Runs only when vehicle info was found. It runs after gardaBexChanged for the same emission,
     * so it can overwrite the car name set there.
     */
    private fun applyGardaBexData(pair: Pair<GardaBex, VehicleInfo>) {
        val model = pair.first
        val info = pair.second
        // Examples: brand "Volvo", model "V70" gives "Volvo V70"; only a brand gives "Volvo " with
        // a trailing space; only a model gives "V70". With both empty the registration is the name
        // and gardaBexCarRegistration is left unchanged.
        gardaBexCarName = if (info.brand.isEmpty() && info.model.isEmpty()) {
            model.carRegistrationNumber ?: ""
        } else {
            gardaBexCarRegistration = model.carRegistrationNumber ?: ""
            "${(if (info.brand.isNotEmpty()) "${info.brand} " else "")}${if (info.model.isNotEmpty()) info.model else ""}"
        }
    }

    private fun onOperatorsLoaded(r: ApiResponse<*>, operatorMap: Map<String, Operator>) {
        // Null data gives an empty list, and raw entries whose validated() returns null are
        // dropped.
        val agreements = (r.data as List<RawAgreement>?)?.mapNotNull { it.validated() } ?: emptyList()
        showAgreements(agreements, operatorMap)
    }

    private fun showAgreements(agreements: List<Agreement>, operatorMap: Map<String, Operator>) {
        // With an empty list, the placeholder flag is not touched and the view is not called.
        if (agreements.isNotEmpty()) {
            gardaBexAgreementPlaceholderVisible = false
            payload?.showAgreements(agreements, operatorMap, clickListener)
        }
    }

    private fun showPhone(phone: Phone?) {
        payload?.showPhone(phone)
    }

    /**
     * React to changes on GardaBex stream. If the list contains this gardabex, apply changes
     */
    private fun gardaBexChanged(it: GardaBex) {
        // Each emission rewrites every device-derived bound property. Order matters at the end,
        // where applyDetails reads the commuter flags assigned above.
        val state = it.state
        gardaBex = it
        gardaBexTitle = gardaBex.reference
        gardaBexNumber = gardaBex.gardaBexNumber
        gardaBexCardType = gardaBex.creditCardTypeName
        gardaBexCardNumberMasked = with(gardaBex.creditCardMaskedNumber) {
            if (this == null) {
                null
            } else {
                // Keeps the last four characters; for example, "**** **** **** 1234" gives "1234".
                substring(length - 4 until length)
            }
        }
        // Starts as the registration; applyGardaBexData may then replace it with brand and model.
        gardaBexCarName = gardaBex.carRegistrationNumber ?: ""

        // With a commuter agreement, the tile shows subscription text with a warning_red span.
        // Otherwise it shows the state text for the current locale.
        gardaBexStatusText = if (gardaBex.hasCommuterAgreement) {
            val color = ForegroundColorSpan(colorRes.getColor(R.color.warning_red))
            gardaBex.buildSubscriptionStatusText(DisplayArea.TILE, stringRes, color)
        } else {
            gardaBex.bizzStateText(stringRes, localeManager.locale)
        }
        // Grey when the reference is null or blank, otherwise the device's own title color.
        gardaBexTextColor = if (gardaBex.reference.isNullOrBlank()) R.color.grey else gardaBex.titleTextColor
        gardaBexInfo = when (state) {
            Identification.IdentificationState.EXPIRY_BLOCKED -> R.string.identification_card_tile_expired
            Identification.IdentificationState.CREDIT_CARD_BLOCKED -> R.string.identification_card_tile_blocked
            else -> R.string.empty_init_string
        }
        // These four are reset before the state switch. This way a device that leaves DISABLED
        // loses the activate label, the ok icon and useRedIcon = false left by an earlier
        // emission, and isDisabledStateChange is cleared once a device is no longer blocked.
        gardaBexActivateOrBlockText = R.string.gardabex_block_device
        gardaBexActivateOrBlockIcon = R.drawable.ic_not_ok
        useRedIcon = true
        isDisabledStateChange = false
        bizzShouldBeReplaced = gardaBex.readyForReplacement
        bizzIsBeingReplaced = gardaBex.isBeingReplaced
        hasCommuterAgreement = gardaBex.hasCommuterAgreement
        hasCommuterPeriod = gardaBex.commuterAgreement?.hasAnyPeriod == true
        canSubscribeForCommuter = gardaBex.canSubscribeForCommuter
        when (state) {
            Identification.IdentificationState.OK -> {
                gardaBexStatusIcon = R.drawable.ic_ok
            }
            Identification.IdentificationState.BEING_REPLACED -> {
                gardaBexStatusIcon = R.drawable.ic_replacing
            }
            Identification.IdentificationState.DISABLED -> {
                gardaBexStatusIcon = R.drawable.ic_not_ok
                gardaBexActivateOrBlockText = R.string.gardabex_activate_device
                gardaBexActivateOrBlockIcon = R.drawable.ic_ok
                useRedIcon = false
            }
            // All three blocked states set isDisabledStateChange. States not listed get the error
            // icon and keep the defaults set above.
            Identification.IdentificationState.CREDIT_CARD_BLOCKED, Identification.IdentificationState.EXPIRY_BLOCKED, Identification.IdentificationState.BLOCKED -> {
                gardaBexStatusIcon = R.drawable.ic_error
                isDisabledStateChange = true

            }
            else -> gardaBexStatusIcon = R.drawable.ic_error
        }
        // Must stay after the commuter flags are assigned, because applyDetails reads them.
        applyDetails(gardaBex)
    }

    private fun applyDetails(it: GardaBex) {
        // Show commuter section only if there is an agreement or a possibility to subscribe
        isCommuterSectionEnabled = hasCommuterAgreement || canSubscribeForCommuter

        // DETAILS variant of the subscription text, always built with the warning_red span.
        commuterStatusText = it.buildSubscriptionStatusText(DisplayArea.DETAILS, stringRes, ForegroundColorSpan(colorRes.getColor(R.color.warning_red)))
    }

    /**
     * Shared error path for the activate streams and for the lock and unlock calls.
     */
    private fun handleError(it: Throwable) {
        notificationManager.showError(it)
    }
}
