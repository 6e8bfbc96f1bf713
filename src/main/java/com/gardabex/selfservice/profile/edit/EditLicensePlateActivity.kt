/*
 * Hosts the screen for editing a license plate tied to a bizz_id. LicensePlateEditPresenter does
 * the work and calls back through EditLicensePlateView. The activity builds the presenter from the
 * extras written by startEditLicensePlate, injects AppModule to get an analytics logger, and logs
 * a view event on each start. It finishes with RESULT_OK after an update, or finishes without
 * setting a result, which Android reports to the caller as RESULT_CANCELED, when nothing changed.
 */
package com.gardabex.selfservice.profile.edit

import android.app.Activity
import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.EditLicensePlateActivityBinding
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.util.extensions.hideKeyboard
import app.coordinator.SplashRequired
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.ViewModelActivity

@SplashRequired
class EditLicensePlateActivity : ViewModelActivity<LicensePlateEditPresenter, EditLicensePlateActivityBinding>(),
    LicensePlateEditPresenter.EditLicensePlateView, Injects<AppModule> {
    private val analytics: AnalyticsLogger by required { analyticsLogger }

    override fun onViewClicked(id: Int) {
        when (id) {
            // Only the toolbar back button is handled; any other clicked id is ignored.
            R.id.tool_bar_back_button -> onBackPressed()
        }
    }

    override fun onSpinnerTouched() {
        hideKeyboard()
    }

    override fun onLicensePlateUpdated() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onNothingChanged() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(R.layout.edit_license_plate_activity, BR.viewModel) {
            // bizz_id is required, so a missing extra makes the !! throw when this factory runs;
            // is_commuter falls back to false.
            LicensePlateEditPresenter(
                intent.getStringExtra("bizz_id")!!,
                intent.getBooleanExtra("is_commuter", false)
            )
        }
        // The lookup and inject run before super.onCreate and so before onStart, where the
        // analytics delegate is first read. A registry without an AppModule stops creation with
        // ModuleNotFoundException.
        val module = ModuleRegistry.modules[AppModule::class]
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
        }
        inject(module)
        super.onCreate(savedInstanceState)
        applyTransparentBars()
    }

    override fun onStart() {
        super.onStart()
        analytics.logEvent("view_edit_gardabex_license_plate")
    }

}
