/*
 * Hosts the vehicle plate editing screen, with PayPlateEditPresenter doing the work and calling
 * back through PayPlateEditView. onCreate builds the presenter from the pay_plate_id and
 * order-flag extras written by startEditVehicle, injects AppModule for analytics, and ties a
 * country code spinner to the view model's countries list. The presenter can show a warning dialog
 * with links, report a saved plate with RESULT_OK, or close the screen. onStart forces plate input
 * to upper case and logs a view event except in the pay-plate order flow.
 */
package com.gardabex.selfservice.profile.edit

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.ProfileEditBinding
import com.gardabex.selfservice.util.adapter.CountryCarCodeAdapter
import com.gardabex.selfservice.util.binding.setHtmlText
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.util.extensions.hideKeyboard
import app.coordinator.SplashRequired
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.ViewModelActivity

@SplashRequired
class EditVehicleActivity : ViewModelActivity<PayPlateEditPresenter, ProfileEditBinding>(),
    PayPlateEditPresenter.PayPlateEditView, Injects<AppModule> {
    private val analytics: AnalyticsLogger by required { analyticsLogger }
    /**
     * Assigned only inside the presenter factory and read in onStart, where true skips the
     * analytics event.
     */
    private var payPlateOrder = false
    private lateinit var countryCodesAdapter: CountryCarCodeAdapter

    override fun showDiscardDialog() {
        val dialogMessage = SpannableString(getString(R.string.plate_in_use_warning_body))
        // Linkify marks URLs, emails and phone numbers in the span. LinkMovementMethod on the
        // message view then makes those links respond to taps, and the ?. skips both steps if the
        // view is not found.
        Linkify.addLinks(dialogMessage, Linkify.ALL)
        val dialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.plate_in_use_warning_header))
            .setMessage(dialogMessage)
            .setPositiveButton(R.string.dialog_button_accept) { dialog, _ -> dialog.dismiss() }
            .show()
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
        dialog.findViewById<TextView>(android.R.id.message)?.run {
            isSingleLine = false
            // The message is then replaced with the same string passed through setHtmlText, with
            // single-line mode off so it wraps.
            setHtmlText(this, getString(R.string.plate_in_use_warning_body))
        }
    }

    override fun onPlateSaved() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onViewClicked(id: Int) {
        when (id) {
            R.id.tool_bar_back_button -> onBackPressed()
        }
    }

    override fun showLoading() {
        hideKeyboard()
    }

    override fun navigateBack() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(R.layout.edit_vehicle_activity, BR.viewModel) {
            payPlateOrder = intent.getBooleanExtra("is_payplate_order_extra", false)
            // pay_plate_id is required, so a missing extra makes the !! throw; startEditVehicle
            // always writes it, empty by default.
            PayPlateEditPresenter(intent.getStringExtra("pay_plate_id")!!, payPlateOrder)
        }
        val module = ModuleRegistry.modules[AppModule::class]
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
        }
        inject(module)
        super.onCreate(savedInstanceState)
        applyTransparentBars()
        countryCodesAdapter = CountryCarCodeAdapter(this)
        binding.spinner.adapter = countryCodesAdapter
        // Each change to countries refreshes the adapter. A list with zero or one entry leaves
        // nothing to choose, so the spinner is disabled and dimmed to 30% opacity.
        viewModel.onPropertyChange(BR.countries) {
            countryCodesAdapter.setCountryCodes(viewModel.countries)

            if (viewModel.countries.size <= 1) {
                binding.spinner.isEnabled = false
                binding.spinner.alpha = 0.3f
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Assigning filters replaces any existing ones. AllCaps turns typed "ab12cd" into
        // "AB12CD".
        binding.editText.filters = arrayOf(InputFilter.AllCaps())
        if (!payPlateOrder) {
            analytics.logEvent("view_paybyplate_edit_license_plate")
        }
    }

}
