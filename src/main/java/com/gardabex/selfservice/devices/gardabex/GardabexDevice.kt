package com.gardabex.selfservice.devices.gardabex

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.Bindable
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.NotificationManager
import com.gardabex.selfservice.core.data.GardaBexManager
import com.gardabex.selfservice.core.data.CountryManager
import com.gardabex.selfservice.core.data.DataManager
import com.gardabex.selfservice.core.data.ProfileManager
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.StringResources
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.util.formatFullAddress
import com.gardabex.selfservice.ws.model.BizzOrderState
import com.gardabex.selfservice.ws.model.GardaBexOrder
import com.gardabex.selfservice.ws.model.CountryCode
import com.gardabex.selfservice.ws.model.Profile
import ef.a
import ef.d_2
import ef.required

/**
 * Receipt screen model. bizzOrderState is compared with BizzOrderState names, so a signup order
 * changes the icon, the header and the finish step.
 */
class GardabexDevice(val bizzOrderState: String) : gb.a_2<GardabexDevice.ReceiptView>(), d_2<CombinedModule> {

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

    private var order: GardaBexOrder? = null
        set(value) {
            field = value
            o(76)
        }
    private var profile: Profile? = null
        set(value) {
            field = value
            // Both calls follow every profile change, since hasEmail and emailMessage are both
            // derived from it.
            o(91)
            o(92)
        }
    /**
     * False for a missing profile, a null email or an empty one.
     */
    val hasEmail: Boolean get() = !profile?.email.isNullOrEmpty()
    val emailMessage: String? get() = profile?.email?.let { email -> stringResources.getFormattedString(R.string.order_new_gardabex_receipt_message_email, email) }

    val deliveryAddressText: String?
        get() = order?.let { order ->
            val country: String? = countries.find { it.countryId == order.countryId }?.countryName
            stringResources.getFormattedString(R.string.order_new_gardabex_receipt_message_delivery_address,
                formatFullAddress(order.deliveryName, order.address1, order.address2, order.zipCode, order.city, country))
        }

    private val profileManager: ProfileManager by required { profileManager }
    private val gardaBexManager: GardaBexManager by required { gardaBexManager }
    private val countryManager: CountryManager by required { countryManager }
    private val dataManager: DataManager by required { dataManager }
    private val stringResources: StringResources by required { stringResources }
    private val notificationManager: NotificationManager by required { notificationManager }

    private var countries: List<CountryCode> = listOf()

    @get:Bindable
    var isLoading by bindValue(false, 134)

    init {
        // Look up the registered module and inject it into this view model
        val module = ModuleRegistry.modules[CombinedModule::class]
        // A missing or wrongly typed entry fails construction with ModuleNotFoundException.
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        }
        a(module)
    }

    override fun c() {
        super.c()

        r(profileManager.profileStream
            .h0(jc.a_2.c())
            .W(nb.a_2.a())
            .c0 { profile = it })

        r(gardaBexManager.pendingGardaBexOrder
            .W(nb.a_2.a())
            .c0 { order = it })

        r(countryManager.countries
            .W(nb.a_2.a())
            .c0 {
                countries = it
                // deliveryAddressText reads countries as well as order, so a new list repeats the
                // call the order setter makes.
                o(76)
            })
    }

    fun syncGardaBex() {
        // A signup order skips the server sync. It clears dataManager.forced and reports ready at
        // once.
        if (bizzOrderState == BizzOrderState.SIGNUP_ORDER.name) {
            dataManager.forced = false
            s()?.onReceiptReady()
        } else {
            val disposable = gardaBexManager
                .syncGardaBex()
                .r { isLoading = true }
                .m { isLoading = false }
                .E({ s()?.onReceiptReady() }, { notificationManager.showErrorMessage(it) })
            r(disposable)
        }
    }

    interface ReceiptView {
        fun onReceiptReady()
    }
}
