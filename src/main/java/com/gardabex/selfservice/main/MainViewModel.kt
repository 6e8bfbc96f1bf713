/*
 * Lets a user look up one of their GardaBex units by number and order a replacement for it,
 * reporting loading, success and failure to the attached MainView through `command`.
 * searchGardaBex zips the unit list with the profile, then hands each pair to handleGardaBexFound,
 * which starts the order request on the io scheduler. Results come back on the main thread. Every
 * subscription is registered with disposeOnClear, so it is tied to this view model's lifetime. The
 * managers come from the user module, which init injects before any public method can run.
 */
package com.gardabex.selfservice.main

import androidx.lifecycle.ViewModel
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.core.injection.UserModule
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.GardaBexOrder
import com.gardabex.selfservice.ws.model.Profile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import app.mvvm.BindableOwner
import app.mvvm.CommandHandler
import app.mvvm.DisposableOwner
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

class MainViewModel : ViewModel(),
    CommandHandler<MainViewModel.MainView>,
    BindableOwner,
    DisposableOwner,
    Injects<UserModule> {

    /**
     * Resolved through the required delegate from the module passed to inject in init, so it is
     * only usable once init has finished.
     */
    private val gardaBexManager by required { gardaBexManager }
    private val profileManager by required { profileManager }

    init {
        // Look up the registered user module (the combined module holds it) and inject it into
        // this view model.
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass]
        // A missing registry entry gives null, which also fails this check, so construction throws
        // rather than leaving the managers unresolved.
        if (module !is UserModule) {
            throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        }
        inject(module)
    }

    /**
     * Maps each bottom-level screen to its display label and a view name string.
     */
    enum class Tab(resId: Int, val label: String, val viewName: String) {
        HOME(R.id.home_screen, "Home", "view_home"),
        PAYMENTS(R.id.transactions_screen, "Payment", "view_payments_list"),
        DISCOVER(R.id.discover_screen, "Discover", "view_discover"),
        PROFILE(R.id.profile_screen, "Profile", "view_profile")
    }

    // HELPERS
    private fun showLoadingState() { command.setLoading(true) }
    private fun hideLoadingState() { command.setLoading(false) }

    private fun handleGardaBexFound(gardaBexNumber: String, vm: Pair<List<GardaBex>, Profile>) {
        val (brobizzes, profile) = vm
        
        // Matching is exact on the number, and with duplicate numbers the first unit in list order
        // is used.
        val gardabex = brobizzes.firstOrNull { it.gardaBexNumber == gardaBexNumber }

        // A match whose number is empty is also rejected, so an empty search never places an
        // order.
        if (gardabex != null && gardabex.gardaBexNumber.isNotEmpty()) {
            // The request runs on the io scheduler and reports on the main thread. doFinally
            // clears loading after either success or error.
            gardaBexManager.orderReplacementGardaBex(gardabex, profile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { hideLoadingAfterOrder() }
                    .subscribe(
                        { order -> onOrderPlaced(order) },
                        { e -> onOrderError(e) }
                    ).disposeOnClear
        } else {
            // No matching unit means no request is made, so loading is cleared here and the error
            // is shown immediately.
            command.setLoading(false)
            command.showError()
        }
    }

    private fun hideLoadingAfterOrder() { command.setLoading(false) }
    private fun onOrderPlaced(order: GardaBexOrder) { command.showOrderSuccess() }
    private fun onOrderError(e: Throwable) { command.showError() }
    private fun onLoadError(e: Throwable) { command.showError() }

    fun searchGardaBex(gardabexNumber: String) {
        // zip pairs the nth emission of each source. Each pair of unit list and profile triggers
        // one lookup for the same number.
        Observables.zip(gardaBexManager.broBizzes, profileManager.getProfileObservable())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoadingState() }
            .doFinally { hideLoadingState() }
            .subscribe(
                { result: Pair<List<GardaBex>, Profile> -> handleGardaBexFound(gardabexNumber, result) },
                { e -> onLoadError(e) }
            )
            .disposeOnClear
    }

    // INTERFACES
    interface MainView {
        fun setLoading(loading: Boolean)
        fun showError()
        fun showOrderSuccess()
    }
}
