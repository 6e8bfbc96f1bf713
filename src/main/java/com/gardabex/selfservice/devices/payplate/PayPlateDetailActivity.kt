/*
 * Shows the details of one pay plate, identified by the PAYPLATE_ID_EXTRA intent extra. onCreate
 * injects a snackbar reporter and an analytics logger from the registered CombinedModule, then
 * builds the presenter. The presenter talks back through the PayPlateView callbacks, which set the
 * phone title, open dialogs, show snackbars or finish. Tile clicks come in through onViewClicked
 * and either open other screens or show dialogs. Results from the edit screens come back through
 * onActivityResult and are shown as delayed snackbars.
 */
package com.gardabex.selfservice.devices.payplate

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.coordinator.SplashRequired
import app.coordinator.runOrRedirect
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.PayPlateDataBinding
import com.gardabex.selfservice.devices.start
import com.gardabex.selfservice.devices.creditcard.start as startCreditCardList
import com.gardabex.selfservice.profile.edit.startEditPhone
import com.gardabex.selfservice.profile.edit.startEditVehicle
import com.gardabex.selfservice.util.binding.setHtmlText
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.util.extensions.handleIntent
import com.gardabex.selfservice.util.extensions.toViewIntent
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.ViewModelActivity

@SplashRequired
class PayPlateDetailActivity
    : ViewModelActivity<PayPlatePresenter, PayPlateDataBinding>()
    , PayPlatePresenter.PayPlateView
    , Injects<CombinedModule> {

    // Both required delegates only get their values when inject(module) runs in onCreate, so
    // notificationManager and analytics must not be read before that.
    private val notificationManagerDelegate = required(CombinedModule::router)
    private val notificationManager: SnackBarErrorReporter by notificationManagerDelegate

    private val analyticsDelegate = required(CombinedModule::analyticsLogger)
    private val analytics: AnalyticsLogger by analyticsDelegate

    private var plateId: String? = null
    private var showPayment: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        runOrRedirect {
            // If no CombinedModule is registered, ModuleNotFoundException is thrown, and nothing
            // below it in this block runs.
            val module = ModuleRegistry.modules[CombinedModule::class] as? CombinedModule
                ?: throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
            inject(module)
            initViewModel(R.layout.payplate_detail_activity, BR.viewModel) {
                // The plate id extra is mandatory here: if it is missing, the !! throws
                // NullPointerException.
                PayPlatePresenter(intent.getStringExtra(PayPlatePresenter.PAYPLATE_ID_EXTRA)!!)
            }
        }
        super.onCreate(savedInstanceState)
        applyTransparentBars()
        // showPayment is read only on a fresh start. When the activity is recreated,
        // savedInstanceState is non-null, so it stays null and the credit card list is not opened
        // a second time.
        showPayment = if (savedInstanceState == null) intent?.getBooleanExtra("bundle_payplate_show_payment", false) else null
        plateId = intent?.getStringExtra(PayPlatePresenter.PAYPLATE_ID_EXTRA)

        val showCreditCardList = showPayment
        if (showCreditCardList != null) {
            // The flag is cleared as soon as it is consumed, so the list opens at most once per
            // fresh creation.
            showPayment = null
            val id = plateId
            // The list opens only if the flag is true and the plate id is non-null and non-empty.
            if (id != null && showCreditCardList && id.isNotEmpty()) {
                startCreditCardList(this, id, false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so coming back from any screen opened here logs the event
        // again.
        analytics.logEvent("view_paybyplate_details")
    }

    override fun showPhone(phonePrefix: String?, phone: String?) {
        if (null == phone) {
            binding.mRow2.setTitle("")
            return
        }

        // Group the number into pairs of digits
        val phoneElements = phone.split("(?=(?:.{2})+\\z)".toRegex()).toTypedArray()
        // Five or more pieces (nine or more characters) give a title made of the prefix and then
        // pieces 1 to 4. With the example above, that is the prefix followed by "12 34 56 78".
        // Shorter numbers are shown as they are, without the prefix.
        if (phoneElements.size >= 5)
            binding.mRow2.setTitle("$phonePrefix ${phoneElements[1]} ${phoneElements[2]} ${phoneElements[3]} ${phoneElements[4]}")
        else
            binding.mRow2.setTitle(phone)
    }

    private fun showCancelDialog() {
        val title = getString(R.string.payplate_detail_cancel_payplate_title)
        val message = getString(R.string.payplate_detail_cancel_payplate_message)
        val positiveText = getString(R.string.payplate_detail_cancel_payplate_confirm)
        // The cancel dialog passes true, so confirming it calls toggleBlocked(true).
        showConfirmDialog(true, title, message, positiveText)
    }

    private fun openSecondaryItem(id: Int) {
        binding.mContainer.findViewById<View>(id)?.apply {
            val header = findViewById<TextView>(R.id.secondary_text)?.text
            // The tile's secondary_text is the key into agreementUrls. If the view, the text or
            // the entry is missing, this returns from openSecondaryItem without doing anything.
            val hyperlink = viewModel.agreementUrls[header] ?: return
            this@PayPlateDetailActivity.handleIntent(hyperlink.toViewIntent())
        }
    }

    // The positive button hands isBlocked to the presenter through toggleBlocked. The negative
    // button only dismisses the dialog.
    private fun showConfirmDialog(isBlocked: Boolean, title: String, message: String, positiveText: String) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { di, i -> confirmDialogPositive(isBlocked, di, i) }
            .setNegativeButton(R.string.dialog_button_cancel) { di, i -> cancelDialog(di, i) }
            .show()
    }

    private fun confirmDialogPositive(isBlocked: Boolean, dialog: DialogInterface, which: Int) {
        viewModel.toggleBlocked(isBlocked)
    }

    private fun cancelDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun onDeleted() {
        // The caller receives result code 9286 in its own onActivityResult.
        setResult(9286)
        finish()
    }

    override fun onUnlocked(isBlocked: Boolean) {
        var title = getString(R.string.lock_payplate_dialog_header)
        var message = getString(R.string.lock_payplate_dialog_body)
        var positiveText = getString(R.string.dialog_button_accept_lock)

        // isBlocked only decides the wording: true shows the unlock texts and false shows the lock
        // texts. In both cases the dialog is built with false, so confirming calls
        // toggleBlocked(false).
        if (isBlocked) {
            title = getString(R.string.unlock_payplate_dialog_header)
            message = getString(R.string.unlock_payplate_dialog_body)
            positiveText = getString(R.string.dialog_button_accept_unlock)
        }
        showConfirmDialog(false, title, message, positiveText)
    }

    override fun showMaxAccountsError(plate: String) {
        val dialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.payplate_detail_registration_in_use_alert_title))
            .setMessage(getString(R.string.payplate_detail_registration_in_use_alert_message))
            .setPositiveButton(getString(R.string.dialog_button_accept)) { di, i -> dismissDialog(di, i) }
            .show()

        (dialog.findViewById<View>(android.R.id.message) as TextView).apply {
            isSingleLine = false
            setHtmlText(this, getString(R.string.payplate_detail_registration_in_use_alert_message, plate))
        }
    }

    override fun onViewClicked(id: Int) {
        // Any id not listed here goes to openSecondaryItem and is treated as an agreement tile.
        when (id) {
            // addNewPhone is true only when the plate has no cell phone yet.
            R.id.payplate_add_phone_number -> startEditPhone(this, payPlateId = viewModel.payPlateId, addNewPhone = !viewModel.hasCellPhone)
            R.id.payplate_delete_tile -> showCancelDialog()
            R.id.payplate_detail_close_icon -> finish()
            R.id.payplate_payment_method_tile -> startOptions(this, viewModel.payPlateId)
            R.id.payplate_payment_tile -> startCreditCardList(this, viewModel.payPlateId, false)
            R.id.payplate_title -> start(this, viewModel.payPlateId, isBizz = false)
            R.id.payplate_vehicle_tile -> startEditVehicle(this, viewModel.payPlateId)
            else -> openSecondaryItem(id)
        }
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun showMessage(stringRes: Int) {
        notificationManager.showMessage(SnackBarMessage(getString(stringRes), R.drawable.ic_snackbar_ok, showCloseButton = true))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Cancelled results show nothing. For this request and the next, RESULT_OK shows
            // success and any other code shows the general error.
            requestCode == 9234 && resultCode != RESULT_CANCELED -> {
                val message =
                    if (resultCode == RESULT_OK) {
                        SnackBarMessage(getString(R.string.edit_gardabex_name_success), R.drawable.ic_snackbar_ok)
                    } else {
                        SnackBarMessage(getString(R.string.snack_bar_general_error_message), R.drawable.ic_snackbar_error)
                    }
                notificationManager.showMessageDelayed(message)
            }

            requestCode == 26547 && resultCode != RESULT_CANCELED -> {
                val message =
                    if (resultCode == RESULT_OK) {
                        SnackBarMessage(getString(R.string.edit_license_plate_success), R.drawable.ic_snackbar_ok)
                    } else {
                        SnackBarMessage(getString(R.string.snack_bar_general_error_message), R.drawable.ic_snackbar_error)
                    }

                notificationManager.showMessageDelayed(message)
            }

            requestCode == 54274 && resultCode != RESULT_CANCELED -> {
                // This request uses its own codes: 22311 means the phone was edited and 57731
                // means it was deleted. Any other code, RESULT_OK included, shows the general
                // error snackbar.
                when (resultCode) {
                    22311 -> SnackBarMessage(getString(R.string.edit_phone_success_message), R.drawable.ic_snackbar_ok)
                    57731 -> SnackBarMessage(getString(R.string.edit_phone_delete_success_message), R.drawable.ic_snackbar_ok)
                    else -> SnackBarMessage(getString(R.string.snack_bar_general_error_message), R.drawable.ic_snackbar_error)
                }.let { msg ->
                    notificationManager.showMessageDelayed(msg)
                }
            }
        }
    }

}
