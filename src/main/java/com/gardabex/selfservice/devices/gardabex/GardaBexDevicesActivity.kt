/*
 * Shows the user's GardaBex devices in a sorted list with an empty-state view, and opens a
 * device's detail screen when it is tapped or when the launching intent names it. After injection
 * in onCreate, the list is fed by a subscription to the manager's device stream that lives from
 * onStart to onStop. Each emission goes through onDevicesChanged into updateDeviceList and then
 * the adapter.
 */
package com.gardabex.selfservice.devices.gardabex

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.ProfileLayoutBindingAlt
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.util.extensions.bizzDisplayName
import com.gardabex.selfservice.util.viewmodels.IdentificationListItem
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.Identification
import app.coordinator.SplashRequired
import app.coordinator.runOrRedirect
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

/**
 * Lists the user's GardaBex devices, opens the detail screen for a tapped device that is not
 * pending, and starts the order flow when ordering finishes.
 */
@SplashRequired
class GardaBexDevicesActivity : AppCompatActivity(), Injects<CombinedModule>,
    GardaBexOrderCallback {

    private val localeManager by required { configProvider }
    private val gardaBexManager by required { gardaBexManager }
    private val analytics by required { analyticsLogger }
    private val colorResources by required { colorResolver }
    private val stringResources by required { dispatchers }

    /**
     * Created with the activity, before injection, and attached to the recycler view in onCreate;
     * updateDeviceList replaces its whole item set.
     */
    private val adapter = GardaBexDevicesAdapter(this)
    private lateinit var compositeDisposable: CompositeDisposable
    private lateinit var binding: ProfileLayoutBindingAlt
    private lateinit var hiddenStateContainer: LinearLayout
    /**
     * Device number from the launching intent; cleared as soon as it is read, so the detail launch
     * happens at most once per onCreate.
     */
    private var gardabexId: String? = null

    private fun updateDeviceList(list: List<GardaBex>) {
        // Sorts by urgency, then by the state's product order, then by lower-cased display name.
        // For example, two devices equal on the first two keys and named "bravo" and "Alpha" come
        // out as Alpha, then bravo. A null key sorts before any non-null one.
        val converted =
            list.sortedWith(
                compareBy(
                    { with(Identification.IdentificationState) { it.urgencyWithCommuter() } },
                    { it.state.productOrder },
                    { it.bizzDisplayName(stringResources)?.lowercase(Locale.getDefault()) }
                )
            ).map {
                IdentificationListItem.GardaBexItem(
                    localeManager,
                    colorResources,
                    stringResources,
                    it,
                    this::onDeviceItemClick
                )
            }
        adapter.setItems(converted)
        // A full refresh, because the whole list is replaced rather than diffed.
        adapter.notifyDataSetChanged()
    }

    private fun onDeviceItemClick(identification: Identification) {
        if (identification is GardaBex) {
            // Detail opens only when the manager knows the number and the device is not pending;
            // an unknown number (null) or a pending device does nothing.
            val bizz = gardaBexManager.findBizzByNumber(identification.gardaBexNumber)
            if (bizz?.pending == false) {
                launchDetail(this, identification.gardaBexNumber)
            }
        }
    }

    /**
     * An empty list shows the empty-state container and is still passed on, so the adapter is
     * cleared as well.
     */
    private fun onDevicesChanged(list: List<GardaBex>) {
        if (list.isEmpty())
            hiddenStateContainer.visibility = View.VISIBLE
        else
            hiddenStateContainer.visibility = View.GONE

        updateDeviceList(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransparentBars()
        runOrRedirect {
            inject(ModuleRegistry.modules[CombinedModule::class] as CombinedModule)
            binding = DataBindingUtil.setContentView(this, R.layout.gardabex_devices_activity)
            binding.setClickListener(View.OnClickListener {
                onBackPressed()
            })
            binding.recyclerView2.adapter = adapter
            hiddenStateContainer = binding.emptyStateContainer
        }
        // A redirected screen has finished: nothing was injected, so it does nothing more.
        if (isFinishing) return

        // If the intent names a device, its detail opens at once under the same rule as a tap,
        // optionally asking that screen to show the payment change.
        gardabexId = intent.getStringExtra("bundle_gardabex_id")
        gardabexId?.let {
            gardabexId = null
            val gardabex = gardaBexManager.findBizzByNumber(it)
            if (gardabex?.pending == false) {
                val showChangePayment = intent.getBooleanExtra("bundle_show_payment", false)
                launchDetail(this, it, showChangePayment)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A fresh container on each start, since onStop clears it; the subscription therefore
        // delivers only while the screen is started.
        compositeDisposable = CompositeDisposable()

        analytics.logEvent("view_gardabex_list")

        // Emissions are moved to the main thread because onDevicesChanged touches views.
        compositeDisposable.add(
            gardaBexManager.broBizzes
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onDevicesChanged)
        )
    }

    override fun onStop() {
        compositeDisposable.clear()
        super.onStop()
    }

    /**
     * Called through GardaBexOrderCallback when ordering finishes; opens the order start screen on
     * top of this list.
     */
    override fun onFinished() {
        startActivity(GardaBexInitiateOrderActivity.createIntent(this))
    }
}
