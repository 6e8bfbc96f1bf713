/*
 * Edits the pending sign-up profile one field at a time. activate subscribes to signUpManager's
 * pending-profile stream and caches each emitted ProfileOrder. Each update method copies that
 * cached order with the new values and passes it to signUpManager on the io scheduler, with
 * results observed on the main thread. isLoading stays true while a request runs. Success calls
 * payload's onEditComplete and failure is shown through notificationManager. Until activate has
 * delivered a profile, the update methods do nothing, so activate must run before the screen
 * accepts edits.
 */
package com.gardabex.selfservice.signup

import androidx.databinding.Bindable
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.SignUpManager
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.model.CountryCode
import com.gardabex.selfservice.ws.model.ProfileOrder
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import mu.KLogger
import viewmodel.BaseViewModel

class SignUpEditPresenter() : BaseViewModel<SignUpEditPresenter.EditCallbacks>(), Injects<AppModule> {

    @get:Bindable
    var isLoading: Boolean by bindValue(false, BR.loading)
        private set

    private val signUpManager: SignUpManager by required { settings }
    private val notificationManager: SnackBarErrorReporter by required { router }
    private val logger: KLogger by required { getLoggerForTag("ProfileEditorViewModel") }

    /**
     * Injection happens at construction. If the registry has no AppModule, or holds something else
     * under that key, the constructor throws ModuleNotFoundException, and the required delegates
     * above cannot resolve until inject has run.
     */
    init {
        val module = ModuleRegistry.modules[AppModule::class] as? AppModule
            ?: throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
        inject(module)
    }

    /**
     * This stays null until activate's subscription emits, and every update method checks it and
     * returns silently while it is null.
     */
    private var profileOrder: ProfileOrder? = null

    fun goBack() {
        payload?.onNavigateBack()
    }

    fun updateAddress(
        address1: String,
        address2: String,
        zipCode: String,
        postalCode: String?,
        countryCode: CountryCode
    ) {
        // The optional postalCode is stored in the city field, and only countryId is taken from
        // countryCode.
        profileOrder?.let {
            saveProfileOrder(
                it.copy(
                    address1 = address1,
                    address2 = address2,
                    zipCode = zipCode,
                    countryId = countryCode.countryId,
                    city = postalCode
                )
            )
        }
    }

    fun updateContactName(contactName: String) {
        profileOrder?.let {
            saveProfileOrder(
                it.copy(contactPersonName = contactName)
            )
        }
    }

    fun updateEmail(email: String) {
        profileOrder?.let {
            saveProfileOrder(
                it.copy(email = email)
            )
        }
    }

    fun updatePassword(password: String) {
        profileOrder?.let {
            // The password is not copied into the order; the manager receives it alongside the
            // cached order. Success completes the edit without logging, and errors are only shown
            // to the user.
            val subscription = signUpManager.updatePendingProfilePassword(it, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { SignUpEditPresenter@onUpdateStarted(it) }
                .doFinally { SignUpEditPresenter@onUpdateFinished() }
                .subscribe({ SignUpEditPresenter@onUpdateSuccess(it) }, { SignUpEditPresenter@onUpdateError(it) })
            // The request is tied to destroy rather than to inactivity, so a password update
            // started here keeps running if the screen goes inactive.
            subscription.disposeOnDestroy()
        }
    }

    fun updatePhone(countryCode: String, phone: String) {
        profileOrder?.let {
            // If the screen submits the same country code and number already stored, for example
            // "+45" and "12345678" again, no request is sent and the edit completes at once.
            if (countryCode == it.cellPhoneCountryCode && phone == it.cellPhone) {
                payload?.onEditComplete()
            } else {
                saveProfileOrder(
                    it.copy(cellPhone = phone, cellPhoneCountryCode = countryCode)
                )
            }
        }
    }

    fun updateName(name: String) {
        profileOrder?.let {
            saveProfileOrder(
                it.copy(name = name)
            )
        }
    }

    /**
     * The pending email is handed over without waiting for any result. onEditComplete is called
     * even when no profile has been cached yet.
     */
    fun changeEmail(email: String) {
        profileOrder?.let {
            signUpManager.setPendingEmail(it, email)
        }
        payload?.onEditComplete()
    }

    fun updateVatNumber(vatNumber: String) {
        profileOrder?.let {
            saveProfileOrder(
                it.copy(vatNumber = vatNumber)
            )
        }
    }

    private fun saveProfileOrder(po: ProfileOrder) {
        // Every field update shares this pipeline: the request runs on io, callbacks run on the
        // main thread, and isLoading brackets the request. A failure is both logged and shown.
        val subscription = signUpManager.updatePendingProfile(po)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { SignUpEditPresenter@onSaveStarted(it) }
            .doFinally { SignUpEditPresenter@onSaveFinished() }
            .subscribe({ SignUpEditPresenter@onEditSuccess(it) }, { SignUpEditPresenter@onEditError(it) })
        subscription.disposeOnDestroy()
    }

    private fun onUpdateStarted(s: Disposable) {
        isLoading = true
    }

    private fun onUpdateFinished() {
        isLoading = false
    }

    private fun onUpdateSuccess(result: ProfileOrder) {
        payload?.onEditComplete()
    }

    private fun onUpdateError(throwable: Throwable) {
        notificationManager.showError(throwable)
    }

    private fun onSaveStarted(s: Disposable) {
        isLoading = true
    }

    private fun onSaveFinished() {
        isLoading = false
    }

    private fun onEditSuccess(result: ProfileOrder) {
        logger.info("Edit completed with success")
        payload?.onEditComplete()
    }

    private fun onEditError(throwable: Throwable) {
        logger.error("Edit failed ", throwable)
        notificationManager.showError(throwable)
    }

    override fun activate() {
        super.activate()
        // The subscription lives only while the presenter is active, and each emission replaces
        // the cached order, so updates always copy the latest pending profile.
        val subscription = signUpManager.observePendingProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { this@SignUpEditPresenter.storeProfileOrder(it) }
        subscription.disposeOnInactive()
    }

    private fun storeProfileOrder(it: ProfileOrder) {
        this.profileOrder = it
    }

    interface EditCallbacks {
        fun onNavigateBack()
        fun onEditComplete()
    }
}
