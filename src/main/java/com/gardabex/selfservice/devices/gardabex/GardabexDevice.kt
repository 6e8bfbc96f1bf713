/*
 * View model behind a GardaBex order receipt: it turns the pending order, the user's profile and
 * the country list into receipt texts, and tells its ReceiptView when the receipt may be shown.
 * Its dependencies are injected during construction from the CombinedModule in ModuleRegistry, so
 * that module must be registered first. activate subscribes to the profile, pending order and
 * country streams, and each new value fires a data-binding notification; these subscriptions are
 * disposed when the model goes inactive. syncGardaBex then decides when onReceiptReady fires.
 */
package com.gardabex.selfservice.devices.gardabex

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.Bindable
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.data.CountryRepository
import com.gardabex.selfservice.core.data.DataSyncManager
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.util.formatFullAddress
import com.gardabex.selfservice.ws.model.BizzOrderState
import com.gardabex.selfservice.ws.model.GardaBexOrder
import com.gardabex.selfservice.ws.model.CountryCode
import com.gardabex.selfservice.ws.model.Profile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel

/**
 * bizzOrderState holds a BizzOrderState name as a string; only an exact match with
 * SIGNUP_ORDER.name selects the signup variants below.
 */
class GardabexDevice(val bizzOrderState: String) : BaseViewModel<GardabexDevice.ReceiptView>(), Injects<CombinedModule> {

    val iconResId: Int
        @DrawableRes
        get() {
            // Any state other than SIGNUP_ORDER, including an unknown string, falls back to the
            // plain GardaBex icon.
            return if (bizzOrderState == BizzOrderState.SIGNUP_ORDER.name)
                R.drawable.ic_order_confirm
            else
                R.drawable.ic_bizz_boxed
        }

    val headerResId: Int
        @StringRes
        get() {
            return if (bizzOrderState == BizzOrderState.SIGNUP_ORDER.name)
                R.string.order_new_gardabex_profile_receipt_header
            else
                R.string.order_new_gardabex_receipt_header
        }

    /**
     * Setting the order re-notifies the delivery text binding, since deliveryAddressText is
     * derived on every read rather than stored.
     */
    private var order: GardaBexOrder? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.deliveryConfirmationBody)
        }
    private var profile: Profile? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.emailConfirmationBody)
            notifyPropertyChanged(BR.emailConfirmationVisible)
        }
    /**
     * False both when no profile has arrived yet and when its email is null or empty.
     */
    val hasEmail: Boolean get() = !profile?.email.isNullOrEmpty()
    val emailMessage: String? get() = profile?.email?.let { email -> stringResources.getFormattedString(R.string.order_new_gardabex_receipt_message_email, email) }

    /**
     * Null until an order arrives; if no loaded country matches order.countryId, as before the
     * country list loads, country is null and is passed to formatFullAddress as null.
     */
    val deliveryAddressText: String?
        get() = order?.let { order ->
            val country: String? = countries.find { it.countryId == order.countryId }?.countryName
            stringResources.getFormattedString(R.string.order_new_gardabex_receipt_message_delivery_address,
                formatFullAddress(order.deliveryName, order.address1, order.address2, order.zipCode, order.city, country))
        }

    /**
     * These delegates read from the module injected in init, so they must not be read before
     * inject(module) runs.
     */
    private val profileManager: ProfileRepository by required { profileManager }
    private val gardaBexManager: GardaBexRepository by required { gardaBexManager }
    private val countryManager: CountryRepository by required { localDataSource }
    private val dataManager: DataSyncManager by required { dataManager }
    private val stringResources: ResourceStrings by required { dispatchers }
    private val notificationManager: SnackBarErrorReporter by required { router }

    private var countries: List<CountryCode> = listOf()

    @get:Bindable
    var isLoading by bindValue(false, BR.loading)

    init {
        // Look up the registered module and inject it into this view model
        val module = ModuleRegistry.modules[CombinedModule::class]
        // Covers both a missing registry entry and an entry of another type; either one makes
        // construction throw.
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        }
        inject(module)
    }

    override fun activate() {
        super.activate()

        profileManager.getProfileObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { profile = it }.disposeOnInactive()

        gardaBexManager.pendingGardaBexOrder
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { order = it }.disposeOnInactive()

        countryManager.countries
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Country names feed deliveryAddressText, so a country list that arrives after the
                // order must refresh the delivery text too.
                countries = it
                notifyPropertyChanged(BR.deliveryConfirmationBody)
            }.disposeOnInactive()
    }

    fun syncGardaBex() {
        // A signup order skips the repository sync: it clears the forced flag on the data manager
        // and signals the view straight away.
        if (bizzOrderState == BizzOrderState.SIGNUP_ORDER.name) {
            dataManager.forced = false
            payload?.onReceiptReady()
        } else {
            // Otherwise isLoading is true while the sync runs; on error the reporter shows it and
            // onReceiptReady is not called.
            val disposable = gardaBexManager
                .syncBroBizzes()
                .doOnSubscribe { isLoading = true }
                .doFinally { isLoading = false }
                .subscribe({ payload?.onReceiptReady() }, { notificationManager.showError(it) })
            disposable.disposeOnInactive()
        }
    }

    interface ReceiptView {
        fun onReceiptReady()
    }
}
