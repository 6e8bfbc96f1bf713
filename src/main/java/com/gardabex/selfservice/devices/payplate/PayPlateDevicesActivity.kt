/*
 * Shows the user's pay-plate devices as a list sorted by state urgency and opens a detail screen
 * for plates that are not pending. In onCreate, runOrRedirect is called with
 * ContentViewInitializer, which injects dependencies from the registered CombinedModule and binds
 * the layout, adapter and empty-state container. The lateinit fields and injected properties
 * depend on that step. Each onResume swaps in a new subscription to the repository's plate stream
 * on the main thread, and every emission toggles the empty state and rebuilds the adapter items. A
 * plate id from the launching intent is used on the next resume to jump to its detail, and onStop
 * disposes the subscription.
 */
package com.gardabex.selfservice.devices.payplate

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.coordinator.SplashRequired
import app.coordinator.runOrRedirect
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.LocaleManager
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.data.PayPlateRepository
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.ProfileLayoutBinding
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.util.viewmodels.IdentificationListItem
import com.gardabex.selfservice.ws.model.Identification
import com.gardabex.selfservice.ws.model.PayPlate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import mu.KLogger

@SplashRequired
class PayPlateDevicesActivity: AppCompatActivity(),
        Injects<CombinedModule>, PayPlateCallback {

    /**
     * Each injected property resolves through its resolver object from the module passed to inject
     * in setupContent, so none should be read before that injection runs.
     */
    private val logger: KLogger by required(LoggerResolver)
    private val localeManager: LocaleManager by required(LocaleManagerResolver)
    private val payPlateManager: PayPlateRepository by required(PayPlateManagerResolver)
    private val analytics: AnalyticsLogger by required(AnalyticsResolver)
    private val stringResources: ResourceStrings by required(StringResourcesResolver)
    val notificationManager: SnackBarErrorReporter by required(NotificationManagerResolver)

    /**
     * Plate id taken from the launching intent; onResume reads it and sets it back to null, so the
     * jump to its detail is tried only once per activity instance.
     */
    private var pendingPayPlateId: String? = null
    private lateinit var binding: ProfileLayoutBinding
    private lateinit var hiddenStateContainer: LinearLayout
    /**
     * This is a var because a disposed CompositeDisposable immediately disposes anything added to
     * it later, so onResume must replace it after disposing.
     */
    private var disposables = CompositeDisposable()
    /**
     * Created at construction with this activity, so the adapter already exists when setupContent
     * attaches it to the recycler view.
     */
    private val adapter: PayPlateAdapter = PayPlateAdapter(this)
    private object LoggerResolver : (CombinedModule) -> KLogger {
        override fun invoke(module: CombinedModule) = module.getLoggerForTag("PayPlateDevicesActivity")
    }

    private object LocaleManagerResolver: (CombinedModule) -> LocaleManager {
        override fun invoke(module: CombinedModule) = module.configProvider
    }

    private object PayPlateManagerResolver : (CombinedModule) -> PayPlateRepository {
        override fun invoke(module: CombinedModule) = module.payPlateManager
    }

    private object AnalyticsResolver : (CombinedModule) -> AnalyticsLogger {
        override fun invoke(module: CombinedModule) = module.analyticsLogger
    }

    private object StringResourcesResolver: (CombinedModule) -> ResourceStrings {
        override fun invoke(module: CombinedModule) = module.dispatchers
    }

    private object NotificationManagerResolver : (CombinedModule) -> SnackBarErrorReporter {
        override fun invoke(module: CombinedModule) = module.router
    }
    /**
     * Sorts ascending by the state's urgencyOrder, so a plate with order 0 comes before one with
     * 2; sortedWith is stable, so ties keep the repository's order.
     */
    private class PlateUrgencyComparator: Comparator<PayPlate> {
        override fun compare(lhs: PayPlate, rhs: PayPlate): Int {
            return compareValues(lhs.state.urgencyOrder, rhs.state.urgencyOrder)
        }
    }

    /**
     * Wraps each sorted plate in a list item wired to onDeviceItemClick, then replaces the
     * adapter's whole item list and redraws it all without diffing.
     */
    private fun renderPayPlates(payPlates: List<PayPlate>) {
        val adapterItems = payPlates.asSequence()
            .sortedWith(PlateUrgencyComparator())
            .map { payPlate ->
                IdentificationListItem.PayPlateItem(localeManager, stringResources, payPlate, this::onDeviceItemClick)
            }
            .toList()
        adapter.items = adapterItems
        adapter.notifyDataSetChanged()
    }

    /**
     * Items that are not a PayPlate are ignored. The plate is looked up again by internalId, so
     * one that became pending or vanished after rendering does not open its detail.
     */
    private fun onDeviceItemClick(identification: Identification) {
        if (identification is PayPlate) {
            val payPlate = payPlateManager.findPayPlate(identification.internalId)
            if (payPlate != null && !payPlate.pending) {
                startDetail(this, identification.internalId)
            }
        }
    }

    /**
     * An empty list shows the empty-state container and still goes to renderPayPlates, which
     * clears the adapter.
     */
    private fun onPayPlatesChanged(payPlates: List<PayPlate>) {
        hiddenStateContainer.visibility = if (payPlates.isEmpty()) View.VISIBLE else View.GONE
        renderPayPlates(payPlates)
    }
    override fun onAddCardClicked() {
        // Uses the default isProfileOrder of false.
        startActivity(PayPlateInitiateOrderActivity.createIntent(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The detail screen reports that the plate was deleted
        if (requestCode == 3354 && resultCode == 9286) {
            val confirmation = getString(R.string.payplate_deleted_confirmation)
            notificationManager.showMessageDelayed(SnackBarMessage(confirmation, R.drawable.ic_snackbar_ok))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransparentBars()
        // Content setup goes through runOrRedirect; the plate id is read afterwards for onResume
        // to act on.
        runOrRedirect(ContentViewInitializer)
        pendingPayPlateId = intent.getStringExtra("bundle_payplate_id")
    }

    override fun onResume() {
        // Disposing first drops any earlier subscription, so there is never more than one active
        // subscription to the plate stream.
        disposables.dispose()
        disposables = CompositeDisposable()
        disposables.add(payPlateManager.getPayPlateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onPayPlatesChanged)
        )

        // Runs after subscribing. If the repository does not know the id or the plate is pending,
        // nothing opens, but the id is still cleared.
        pendingPayPlateId?.let { payPlateId ->
            pendingPayPlateId = null
            val payPlate = payPlateManager.findPayPlate(payPlateId)
            if (payPlate != null && !payPlate.pending) {
                // The show-payment flag defaults to false when the intent lacks it.
                startDetail(this, payPlateId, intent.getBooleanExtra("bundle_payplate_show_payment", false))
            }
        }

        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, so coming back from the detail screen logs the view again.
        analytics.logEvent("view_paybyplate_list")
    }

    override fun onStop() {
        super.onStop()
        // Stops list updates while the screen is not visible; onResume subscribes again.
        disposables.dispose()
    }

    private object ContentViewInitializer: (PayPlateDevicesActivity) -> Unit {
        override fun invoke(target: PayPlateDevicesActivity) {
            setupContent(target)
        }

        private fun setupContent(target: PayPlateDevicesActivity) {
            val moduleClass = CombinedModule::class
            // A missing entry, or one that is not a CombinedModule, ends in
            // ModuleNotFoundException.
            val module = ModuleRegistry.modules[moduleClass]
            if (module !is CombinedModule) {
                throw ModuleNotFoundException("Module of type " + moduleClass.java.simpleName + " not found")
            }
            // Injection comes before binding so the adapter's items can use the injected locale
            // and string dependencies.
            target.inject(module)
            target.binding = DataBindingUtil.setContentView(target, R.layout.payplate_devices_activity)
            target.binding.setClickListener {
                onBackClicked(target, it)
            }
            target.binding.recyclerView.adapter = target.adapter
            // Must be set here, before any emission, because onPayPlatesChanged writes to it.
            target.hiddenStateContainer = target.binding.emptyStateContainer
        }

        private fun onBackClicked(target: PayPlateDevicesActivity, view: View) {
            target.onBackPressed()
        }
    }
}
