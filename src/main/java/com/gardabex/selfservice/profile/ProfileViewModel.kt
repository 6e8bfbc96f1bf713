/*
 * Backs a profile screen with bindable fields fed by three repository streams, and hands view
 * commands to a ProfileView handler. On construction it takes its dependencies from the registered
 * CombinedModule, then subscribes to the profile, GardaBex and PayPlate streams. Each emission
 * updates bindable fields on the main thread, and each error goes to the error reporter. Those
 * subscriptions are disposed on destroy, while activate sets a click listener and a push-token
 * subscription that is disposed when inactive. Injection must happen before any stream is read.
 */
package com.gardabex.selfservice.profile

import android.view.View
import androidx.lifecycle.ViewModel
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.AuthManager
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.data.PayPlateRepository
import com.gardabex.selfservice.core.data.ProfileRepository
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.core.notifications.NotificationTokenManager
import com.gardabex.selfservice.ws.model.Identification
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.mvvm.ActivatableOwner
import app.mvvm.BindableOwner
import app.mvvm.CommandHandler
import app.mvvm.DisposableOwner

class ProfileViewModel :
    ViewModel(), CommandHandler<ProfileViewModel.ProfileView>, BindableOwner, DisposableOwner, ActivatableOwner,
    Injects<CombinedModule> {

    var name: String? by bindable(null, BR.name)
    var customerNumber: String? by bindable(null, BR.customerNumber)
    var vatNumber: String? by bindable(null, BR.vatNumber)
    /**
     * Counts stay null until the matching stream first emits, so null means not loaded yet, unlike
     * 0 for an empty list.
     */
    var gardaBexCount: Int? by bindable(null, BR.gardaBexCount)
    /**
     * Warning flags start false, so no warning shows before the first list arrives.
     */
    var showWarningGardaBex: Boolean by bindable(false, BR.showWarningGardaBex)
    var payPlateCount: Int? by bindable(null, BR.payPlateCount)
    var showWarningPayPlate: Boolean by bindable(false, BR.showWarningPayPlate)
    val warningIcon: Int by bindable(R.drawable.ic_warning_symbol, BR.warningIcon)
    var pushToken: String by bindable("", BR.pushToken)
    var profilePending: Boolean by bindable(false, BR.profilePending)
    var isBusinessCustomer: Boolean by bindable(false, BR.businessCustomer)
    var clickListener: View.OnClickListener? by bindable(null, BR.clickListener)

    /**
     * These delegates resolve from the module passed to inject in init, so reading one before that
     * call has no module to resolve from.
     */
    private val authManager: AuthManager by required { notifier }
    private val profileManager: ProfileRepository by required { profileManager }
    private val notificationManager: SnackBarErrorReporter by required { router }
    private val gardaBexManager: GardaBexRepository by required { gardaBexManager }
    private val payPlateManager: PayPlateRepository by required { payPlateManager }
    private val notificationTokenManager: NotificationTokenManager by required { notificationTokenManager }

    init {
        // look up the registered module and inject it into this view model
        val moduleClass = CombinedModule::class
        // A missing or differently typed registry entry makes the cast yield null, so construction
        // throws instead of going on uninjected.
        val module = ModuleRegistry.modules[moduleClass] as? CombinedModule
            ?: throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        inject(module)
        // subscribeOn takes effect wherever it sits in the chain, so the repository is subscribed
        // on the io scheduler while results arrive on the main thread, where bindable fields are
        // set.
        profileManager.getProfileObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                name = it.name
                customerNumber = it.customerNumber
                isBusinessCustomer = it.businessCustomer
                vatNumber = it.vatNumber
                profilePending = it.pending
            }, {
                notificationManager.showError(it)
            })
            .disposeOnDestroy
        gardaBexManager.broBizzes
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // For example, three items with one in EXPIRY_WARNING give gardaBexCount 3 and
                // showWarningGardaBex true, while an empty list gives 0 and false.
                gardaBexCount = it.size
                showWarningGardaBex = it.hasWarningIdentification
            }, {
                notificationManager.showError(it)
            })
            .disposeOnDestroy
        payPlateManager.getPayPlateSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                payPlateCount = it.size
                showWarningPayPlate = it.hasWarningIdentification
            }, {
                notificationManager.showError(it)
            })
            .disposeOnDestroy
    }

    // check if GardaBex or PayPlate have warnings
    private val List<Identification>.hasWarningIdentification: Boolean
        get() {
            // any returns false for an empty list and true as soon as one item is in one of the
            // three states.
            return this.any {
                it.state == Identification.IdentificationState.EXPIRY_WARNING ||
                    it.state == Identification.IdentificationState.EXPIRY_BLOCKED ||
                    it.state == Identification.IdentificationState.CREDIT_CARD_BLOCKED
            }
        }

    fun observeWarnings() {
        // Loading turns on at subscription, and doFinally turns it off after either success or
        // error. onLoadFinished is called only on success.
        authManager.logout()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { command.setLoading(true) }
            .doFinally { command.setLoading(false) }
            .subscribe({
                command.onLoadFinished()
            }, {
                notificationManager.showError(it)
            })
    }

    /**
     * setLoading brackets the logout call, onLoadFinished follows its success, and onItemClick
     * receives the id of the clicked view.
     */
    interface ProfileView {
        fun onLoadFinished()
        fun onItemClick(id: Int)
        fun setLoading(isLoading: Boolean)
    }

    val version: String
        get() = "3.7.2-5"

    override fun activate() {
        super.activate()
        // The listener is rebuilt on each activation and forwards the clicked view's id to the
        // command handler.
        clickListener = View.OnClickListener {
            command.onItemClick(it.id)
        }
        // On failure the token field shows a fixed placeholder instead of staying empty. Because
        // the subscription is disposed when inactive, each activation starts a fresh token
        // request.
        notificationTokenManager.fcmToken().subscribe({
            pushToken = it
        }, {
            pushToken = "(not available)"
        }).disposeOnInactive
    }
}
