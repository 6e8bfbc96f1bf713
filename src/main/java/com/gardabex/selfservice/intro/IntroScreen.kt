/*
 * Drives the intro screen. A click on the profile button starts an asynchronous fetch of a pending
 * profile order, and any other click goes straight to the Listener payload. Its collaborators come
 * from the registered AppModule through the lookup objects and are injected when the instance is
 * built. isLoading is set while a fetch is in flight and blocks further clicks until the fetch
 * ends. A successful fetch logs an analytics event and tells the listener; a failure is logged and
 * shown as an error.
 */
package com.gardabex.selfservice.intro

import android.view.View
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.SignUpManager
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.ws.model.ProfileOrder
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import mu.KLogger
import viewmodel.BaseViewModel

class IntroScreen : BaseViewModel<IntroScreen.Listener>(), Injects<AppModule> {
    private val logger: KLogger by required(LoggerLookup)
    private val notificationManager: SnackBarErrorReporter by required(NotificationManagerLookup)
    private val analytics: AnalyticsLogger by required(AnalyticsLookup)
    private val signUpManager: SignUpManager by required(SignUpManagerLookup)

    private val loadingState = bindValue(false, BR.loading)
    var isLoading by loadingState

    val clickListener = View.OnClickListener { view -> this.onViewClick(view) }

    private fun onViewClick(view: View) {
        // Every click is ignored while a fetch runs, so the button cannot start a second request.
        if (isLoading) return
        if (view.id == R.id.profile_button) {
            loadPendingOrder()
            return
        }
        payload?.onViewClicked(view.id)
    }

    /**
     * The fetch runs on the IO scheduler and its results arrive on the main thread; doFinally
     * clears loading after success, error or disposal alike.
     */
    private fun loadPendingOrder() {
        val subscription = signUpManager.fetchPendingProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { this.onOrderLoadStart(it) }
                .doFinally { this.onOrderLoadEnd() }
                .subscribe({ this.onOrderReceived(it) }, { this.onOrderError(it) })
        subscription.disposeOnInactive()
    }

    private fun onOrderLoadStart(subscription: Disposable) {
        isLoading = true
    }

    private fun onOrderLoadEnd() {
        isLoading = false
    }

    /**
     * The order's contents are not used; only its arrival matters.
     */
    private fun onOrderReceived(order: ProfileOrder) {
        analytics.logEvent("create_profile_start")
        payload?.onOrderPending()
    }

    private fun onOrderError(e: Throwable) {
        logger.error("Error getting a pending profile order: ", e)
        notificationManager.showError(e)
    }

    init {
        // The registered app module backs the delegated properties above
        val moduleClass = AppModule::class
        // A missing entry, or one that is not an AppModule, throws and fails construction.
        val module = ModuleRegistry.modules[moduleClass] as? AppModule
                ?: throw ModuleNotFoundException("Module of type " + moduleClass.java.simpleName + " not found")
        inject(module)
    }

    override fun activate() {
        super.activate()
        // Each activation starts with loading cleared, so clicks are accepted again.
        isLoading = false
    }

    interface Listener {
        fun onViewClicked(id: Int)
        fun onOrderPending()
    }
}
