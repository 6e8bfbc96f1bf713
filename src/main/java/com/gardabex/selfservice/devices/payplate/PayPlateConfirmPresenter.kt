/*
 * Supplies a confirmation view with bound text, icon and a loading flag. The constructor's
 * newProfile and plateInUse pick the header, icon and plate text. The e-mail text comes from the
 * profile that activate() keeps current from profileManager. syncPayPlate ends the flow by calling
 * showPlateReady on the attached ConfirmView, either at once or after payPlateManager syncs
 * plates.
 */
package com.gardabex.selfservice.devices.payplate

import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.model.Profile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel

class PayPlateConfirmPresenter(private val newProfile: Boolean, private val plateInUse: Boolean) :
    BaseViewModel<PayPlateConfirmPresenter.ConfirmView>(), Injects<CombinedModule> {

    private val dataManager by required { dataManager }
    private val payPlateManager by required { payPlateManager }
    private val profileManager by required { profileManager }
    private val stringResources by required { dispatchers }
    private val notificationManager by required { router }

    var isLoading by bindValue(false, BR.loading)

    /**
     * Null until the first profile emission after activate(); until then the e-mail getters return
     * null or false.
     */
    private var profile: Profile? = null
        set(value) {
            field = value
            // notify the bindings that depend on the profile
            notifyPropertyChanged(BR.emailConfirmationBody)
            notifyPropertyChanged(BR.emailConfirmationVisible)
        }

    init {
        // The required delegates above resolve from the module passed here, so this runs in init
        // before any getter reads them; the cast throws if the registry has no CombinedModule.
        inject(ModuleRegistry.modules[CombinedModule::class] as CombinedModule)
    }

    /**
     * Null when there is no profile or its e-mail is null; an empty e-mail still yields a message,
     * though hasEmail is false for it.
     */
    val confirmMessage
        get() =
            profile?.email?.let {
                if (newProfile) {
                    stringResources.getFormattedString(R.string.order_new_paybyplate_confirm_message_email_new_profile, it)
                } else {
                    stringResources.getFormattedString(R.string.order_new_paybyplate_confirm_message_email, it)
                }
            }

    val confirmHeader: Int
        get() = if (newProfile) R.string.order_new_paybyplate_confirm_header_new_profile else R.string.order_new_paybyplate_confirm_header

    val confirmIcon: Int
        get() = if (newProfile) R.drawable.ic_order_confirm else R.drawable.ic_logo_pbp_simple_dark

    val plateMessage: String
        get() {
            return if (plateInUse) {
                stringResources.getString(R.string.order_new_paybyplate_confirm_message_plate_in_use)
            } else {
                stringResources.getString(R.string.order_new_paybyplate_confirm_message_soon_ready)
            }
        }

    /**
     * False for a missing profile, a null e-mail or an empty one.
     */
    val hasEmail
        get() = profile?.email?.let { it.isNotEmpty() } ?: false

    val isNewProfile: Boolean
        get() = newProfile

    fun syncPayPlate() {
        // A new profile skips the sync: forced is cleared and the view is told at once; with no
        // view attached, payload is null and nothing is called.
        if (newProfile) {
            dataManager.forced = false
            payload?.showPlateReady()
        } else {
            val disposable = payPlateManager.syncPayPlates()
                .doOnSubscribe {
                    isLoading = true
                }
                .doFinally {
                    isLoading = false
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    payload?.showPlateReady()
                }, {
                    // On error showPlateReady is not called; the error goes to the router's
                    // showError.
                    notificationManager.showError(it)
                })
            disposable.disposeOnInactive()
        }
    }

    /**
     * super.activate() runs first; after that, every profile emission replaces profile.
     */
    override fun activate() {
        super.activate()
        val disposable = profileManager.getProfileObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each emission goes through the setter, so the bindings are notified every
                    // time, even for an unchanged profile.
                    profile = it
                }
        disposable.disposeOnInactive()
    }

    interface ConfirmView {

        fun showPlateReady()
    }
}
