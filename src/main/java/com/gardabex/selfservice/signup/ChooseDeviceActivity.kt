/*
 * Lets the user pick which device order to start, for a kind of order passed in by createIntent as
 * an enum name extra. onCreate binds the layout to a SignUpPresenter, turns the extra back into
 * orderState and routes the image view to the back handling. Back depends on orderState: signup
 * and replacement orders ask for confirmation and then log out, while other orders close and go
 * through showLoginScreen. The SignUpView callbacks pass orderState on to the GardaBex or PayPlate
 * order screens, or open the device info URL.
 */
package com.gardabex.selfservice.signup

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.FrameImageBinding
import com.gardabex.selfservice.devices.gardabex.GardaBexInitiateOrderActivity
import com.gardabex.selfservice.devices.payplate.PayPlateInitiateOrderActivity
import com.gardabex.selfservice.intro.startWelcomeClearingTask
import com.gardabex.selfservice.util.extensions.KeyboardExtensions
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.util.extensions.toViewIntent
import com.gardabex.selfservice.ws.model.BizzOrderState
import viewmodel.ViewModelActivity

/**
 * Activity letting the user choose between ordering a GardaBex or a PayPlate device.
 *
 * Order type is specified in [createIntent].
 */
class ChooseDeviceActivity : ViewModelActivity<SignUpPresenter, FrameImageBinding>(), SignUpPresenter.SignUpView {

    companion object {
        /**
         * Creates intent for activity.
         */
        fun createIntent(parent: Activity, bizzOrderState: BizzOrderState) =
            Intent(parent, ChooseDeviceActivity::class.java).apply {
                // The enum travels by name and is mapped back in onCreate, so REPLACEMENT is
                // stored as the string "REPLACEMENT".
                putExtra("bizz_order_state", bizzOrderState.name)
            }
    }

    /**
     * Default until onCreate reads the extra; onBackPressed, showLoginScreen, showBack and
     * showDeviceSelection all branch on or forward this value.
     */
    private var orderState = BizzOrderState.SIGNUP_ORDER

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(
            R.layout.choose_device_activity,
            BR.viewModel,
        ) { SignUpPresenter() }
        super.onCreate(savedInstanceState)
        this.applyTransparentBars()
        // A missing extra counts as a signup order.
        val orderState = intent.getStringExtra("bizz_order_state")
            ?: BizzOrderState.SIGNUP_ORDER.name
        // Any name other than REPLACEMENT or SIGNUP_ORDER, including an unknown string, becomes
        // NEW_ORDER, so orderState is only ever one of these three values.
        this.orderState = when (orderState) {
            BizzOrderState.REPLACEMENT.name -> BizzOrderState.REPLACEMENT
            BizzOrderState.SIGNUP_ORDER.name -> BizzOrderState.SIGNUP_ORDER
            else -> BizzOrderState.NEW_ORDER
        }
        // The image view acts as the close button and goes through onBackPressed, including the
        // abort dialog.
        binding.imageView.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View?) = onBackPressed()

    private fun showAbortDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.abort_profile_creation_alert_dialog_header))
            .setMessage(getString(R.string.abort_profile_creation_alert_dialog_body))
            .setPositiveButton(
                getString(R.string.abort_profile_creation_alert_dialog_confirm),
                ::onAbortConfirmed
            )
            .setNegativeButton(
                R.string.dialog_button_cancel,
                ::onAbortCancelled
            ).show()
    }

    private fun onAbortConfirmed(di: DialogInterface?, which: Int) {
        // Confirming hands off to the presenter's logout; this activity does not finish or
        // navigate by itself here.
        viewModel.logout()
    }

    private fun onAbortCancelled(di: DialogInterface?, which: Int) {
        di?.dismiss()
    }

    private fun openWelcomeScreen() {
        startWelcomeClearingTask(this)
    }

    override fun onBackPressed() {
        when (orderState) {
            // For these states the screen stays open behind the dialog, and only the confirm
            // button leaves, through logout.
            BizzOrderState.SIGNUP_ORDER, BizzOrderState.REPLACEMENT -> showAbortDialog()
            else -> {
                // Reached only for NEW_ORDER, so showLoginScreen below takes its finish() branch
                // rather than opening the welcome screen.
                super.onBackPressed()
                showLoginScreen()
            }
        }
    }

    /**
     * The order state is passed unchanged to the GardaBex order screen, and this activity stays on
     * the back stack.
     */
    override fun showBack() {
        startActivity(
            GardaBexInitiateOrderActivity.createIntent(
                this,
                orderState
            )
        )
    }

    override fun showNextStep() {
        KeyboardExtensions.openIntent(
            this,
            getString(R.string.read_more_about_devices_url).toViewIntent()
        )
    }

    /**
     * A signup order restarts at the welcome screen with a cleared task; any other state just
     * finishes, going back to the screen that started this one.
     */
    override fun showLoginScreen() =
        if (orderState == BizzOrderState.SIGNUP_ORDER) {
            openWelcomeScreen()
        } else {
            finish()
        }

    /**
     * The flag is true only for SIGNUP_ORDER; REPLACEMENT and NEW_ORDER both pass false.
     */
    override fun showDeviceSelection() = startActivity(
        PayPlateInitiateOrderActivity.createIntent(
            this,
            orderState == BizzOrderState.SIGNUP_ORDER
        )
    )
}
