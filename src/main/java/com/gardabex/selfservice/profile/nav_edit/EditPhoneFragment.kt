package com.gardabex.selfservice.profile.nav_edit

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.EditPhoneActivityBinding
import com.gardabex.selfservice.profile.edit.PhoneEditPresenter
import com.gardabex.selfservice.util.extensions.hideKeyboard
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.ViewModelFragment

class EditPhoneFragment : ViewModelFragment<PhoneEditPresenter, EditPhoneActivityBinding>(), PhoneEditPresenter.PhoneEditView, Injects<AppModule> {

    private val analytics: AnalyticsLogger by required { analyticsLogger }
    private val notificationManager: SnackBarErrorReporter by required { router }

    override fun onResume() {
        super.onResume()
        // The same "bizz_id" argument the presenter gets decides the event. Missing or empty logs
        // the profile event, and any other value logs the gardabex event.
        val bizzId = arguments?.getString("bizz_id")
        val event = if (bizzId.isNullOrEmpty()) {
            "view_edit_profile_phone"
        } else {
            "view_edit_gardabex_phone"
        }
        analytics.logEvent(event)
    }

    override fun onAttach(context: Context) {
        // Look up the registered app module and inject the dependencies from it
        val module = ModuleRegistry.modules[AppModule::class]
        // Throws when the registry has no AppModule entry or the entry is of another type, so the
        // fragment never attaches without injection.
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
        }
        inject(module)
        initViewModel(R.layout.edit_phone_activity, BR.viewModel) {
            // Missing arguments fall back to "" or false, so an absent bizz_id becomes "" and
            // matches the empty check in onResume. The pay plate ids are always empty here.
            PhoneEditPresenter(
                    bizzId = arguments?.getString("bizz_id") ?: "",
                    payPlateId = "",
                    payPlateOrderId = "",
                    oldCode = arguments?.getString("country_code") ?: "",
                    currentPhone = arguments?.getString("phone") ?: "",
                    isAdd = arguments?.getBoolean("add_new_phone") ?: false
            )
        }
        super.onAttach(context)
    }

    override fun onOtherViewClicked(viewId: Int) {
        when (viewId) {
            R.id.tool_bar_back_button -> {
                activity?.onBackPressed()
            }
        }
    }

    override fun onPhoneFieldTouched() {
        activity?.hideKeyboard()
    }

    override fun onNoChanges() {
        activity?.onBackPressed()
    }

    /**
     * Deletion runs only from the dialog's confirm button, and cancel only dismisses. No dialog is
     * shown while detached.
     */
    override fun onDeleteButtonClicked() {
        activity?.let { activity ->
            AlertDialog.Builder(activity)
                    .setTitle(R.string.edit_phone_delete)
                    .setMessage(R.string.edit_phone_delete_body)
                    .setPositiveButton(R.string.edit_phone_delete_confirm) { _, _ ->
                        viewModel.deletePhone()
                    }
                    .setNegativeButton(R.string.dialog_button_cancel) { dialogInterface: DialogInterface, _: Int ->
                        dialogInterface.dismiss()
                    }
                    .show()
        }
    }

    override fun showMessage(code: Int) {
        // Every code leaves this screen, after the message is read while the fragment is still
        // attached. Codes other than the two below leave without a message.
        when (code) {
            // phone number updated
            22311 -> {
                notificationManager.showMessageDelayed(
                        SnackBarMessage(
                                getString(R.string.edit_phone_success_message),
                                R.drawable.ic_snackbar_ok
                        )
                )
            }
            // phone number deleted
            57731 -> {
                notificationManager.showMessageDelayed(
                        SnackBarMessage(
                                getString(R.string.edit_phone_delete_success_message),
                                R.drawable.ic_snackbar_ok
                        )
                )
            }
        }
        activity?.onBackPressed()
    }
}
