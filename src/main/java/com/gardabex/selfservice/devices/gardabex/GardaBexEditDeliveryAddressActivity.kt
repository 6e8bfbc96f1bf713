/*
 * Hosts the delivery address edit form, whose presenter is built in onCreate and reports back
 * through the callbacks here. A saved address finishes the screen with RESULT_OK, no changes
 * finishes it without setting a result, and the toolbar back button acts as system back. Each
 * start logs a screen view.
 */
package com.gardabex.selfservice.devices.gardabex

import android.app.Activity
import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.GardabexFormBinding
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.ViewModelActivity

class GardaBexEditDeliveryAddressActivity :
    ViewModelActivity<EditDeliveryAddressPresenter, GardabexFormBinding>(),
    EditDeliveryAddressPresenter.EditAddressCallbacks,
    Injects<AppModule> {

    private val analytics by required { analyticsLogger }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first, so analytics is ready by onStart.
        inject(ModuleRegistry.modules[AppModule::class] as AppModule)
        initViewModel(R.layout.gardabex_edit_address_activity, BR.viewModel) {
            EditDeliveryAddressPresenter()
        }
        super.onCreate(savedInstanceState)
        applyTransparentBars()
    }

    override fun onStart() {
        super.onStart()

        analytics.logEvent("view_edit_delivery_address")
    }

    override fun onAddressSaved() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onNoChanges() {
        // Without setResult the caller receives the default RESULT_CANCELED, so it can tell that
        // nothing was saved.
        finish()
    }

    override fun onViewClicked(viewId: Int) {
        // Only the toolbar back button is handled; any other id is ignored.
        when (viewId) {
            R.id.tool_bar_back_button -> {
                onBackPressed()
            }
        }
    }
}
