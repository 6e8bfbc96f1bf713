/*
 * Hosts the phone editing screen, where PhoneEditPresenter does the work and calls back through
 * PhoneEditView to close the screen, confirm a delete or hide the keyboard. Here AppModule is
 * injected in the init block, so the analytics logger is ready from construction. onCreate builds
 * the presenter from six extras written by startEditPhone, and onStart logs one of two view
 * events.
 */
package com.gardabex.selfservice.profile.edit

import android.app.AlertDialog
import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.EditPhoneActivityBinding
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.util.extensions.hideKeyboard
import app.coordinator.SplashRequired
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.ViewModelActivity

@SplashRequired
class EditPhoneActivity : ViewModelActivity<PhoneEditPresenter, EditPhoneActivityBinding>(),
    PhoneEditPresenter.PhoneEditView, Injects<AppModule> {
    private val analytics: AnalyticsLogger by required { analyticsLogger }

    /**
     * Runs at construction, before any lifecycle callback; if AppModule is not registered,
     * creating the activity throws ModuleNotFoundException.
     */
    init {
        val module = ModuleRegistry.modules[AppModule::class]
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
        }
        inject(module)
    }

    override fun onDeleteButtonClicked() {
        // The phone is deleted only after confirmation: the positive button calls deletePhone on
        // the view model, and cancel just dismisses the dialog.
        AlertDialog.Builder(this)
            .setTitle(R.string.edit_phone_delete)
            .setMessage(R.string.edit_phone_delete_body)
            .setPositiveButton(R.string.edit_phone_delete_confirm) { _, _ -> viewModel.deletePhone() }
            .setNegativeButton(R.string.dialog_button_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The presenter's integer becomes the result code the caller receives, and then the screen
     * closes.
     */
    override fun showMessage(i: Int) {
        setResult(i)
        finish()
    }

    override fun onPhoneFieldTouched() {
        hideKeyboard()
    }

    override fun onNoChanges() {
        finish()
    }

    override fun onOtherViewClicked(id: Int) {
        // Only the toolbar back button is handled; other ids are ignored.
        when (id) {
            R.id.tool_bar_back_button -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(R.layout.edit_phone_activity, BR.viewModel) {
            // All five string extras must be non-null. The empty-string defaults in startEditPhone
            // satisfy this, but passing an explicit null there makes the matching !! throw here.
            PhoneEditPresenter(
                intent.getStringExtra("bizz_id")!!,
                intent.getStringExtra("payplate_id")!!,
                intent.getStringExtra("payplate_order_id")!!,
                intent.getStringExtra("country_code")!!,
                intent.getStringExtra("phone")!!,
                intent.getBooleanExtra("add_new_phone", false)
            )
        }
        super.onCreate(savedInstanceState)
        applyTransparentBars()
    }

    override fun onStart() {
        super.onStart()
        // A non-empty bizz_id logs the gardabex event; the navigator's empty default logs the
        // profile event.
        analytics.logEvent(if (intent.getStringExtra("bizz_id")?.isNotEmpty() == true) {
            "view_edit_gardabex_phone"
        } else {
            "view_edit_profile_phone"
        })
    }
}
