/*
 * Hosts the order flow's navigation graph and decides what back means at each step. The view model
 * is built inside runOrRedirect. Its order state comes from the launching intent's string extra,
 * falling back to NEW_ORDER's name when the extra is absent, and createIntent is the matching way
 * to set that extra. Close and toolbar back clicks both go through onBackPressed, which checks the
 * current destination. On the basics step it asks for confirmation only if the form was edited,
 * and on the payment step it navigates to a cancel action instead of leaving.
 */
package com.gardabex.selfservice.devices.gardabex.order

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.navigation.Navigation
import app.coordinator.SplashRequired
import app.coordinator.runOrRedirect
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.LoadingFragmentBinding
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.ws.model.BizzOrderState
import viewmodel.ViewModelActivity

@SplashRequired
class BizzOrderHostActivity : ViewModelActivity<BizzOrderViewModel, LoadingFragmentBinding>(),
    BizzOrderViewModel.BizzOrderViewListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        runOrRedirect {
            initViewModel(R.layout.bizz_order_host_activity, BR.viewModel) {
                BizzOrderViewModel(
                    bizzOrderState = intent.getStringExtra(EXTRA_BIZZ_ORDER_STATE)
                        ?: BizzOrderState.NEW_ORDER.name
                )
            }
        }
        // super.onCreate runs after the runOrRedirect block whatever that block does.
        super.onCreate(savedInstanceState)
        applyTransparentBars()
    }

    override fun onViewClicked(viewId: Int) {
        when (viewId) {
            R.id.close_button,
            R.id.tool_bar_back_button -> onBackPressed()
        }
    }

    override fun onBackPressed() {
        val navController = Navigation.findNavController(
            this,
            R.id.nav_host_fragment
        )

        // A null destination, for example before the graph has a current entry, falls to the else
        // branch and the default back handling.
        when (navController.currentDestination?.id) {
            R.id.bizzOrderBasicsFragment -> when {
                !viewModel.isFormEdited -> super.onBackPressed()
                else -> AlertDialog.Builder(this)
                    .setTitle(getString(R.string.order_new_gardabex_cancel_alert_title))
                    .setMessage(getString(R.string.order_new_gardabex_cancel_alert_message))
                    .setPositiveButton(
                        getString(R.string.abort_profile_creation_alert_dialog_confirm)
                    ) { _: DialogInterface, _: Int ->
                        viewModel.trackCancel()
                        // Cancel is tracked only on confirm; the negative button just dismisses
                        // the dialog and the user stays on the form.
                        super.onBackPressed()
                    }
                    .setNegativeButton(
                        R.string.dialog_button_cancel
                    ) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                    .show()
            }

            // Back on the payment step never calls super, so the activity stays open while the
            // cancel destination is shown.
            R.id.bizzOrderPaymentFragment -> {
                navController.navigate(R.id.cancelBizzOrderPaymentFragment)
            }

            else -> super.onBackPressed()
        }
    }

    companion object {
        /**
         * The same key is written by createIntent and read in onCreate; the state travels as the
         * enum's name string.
         */
        private const val EXTRA_BIZZ_ORDER_STATE = "bizz_order_state"

        fun createIntent(
            parent: Activity,
            bizzOrderState: BizzOrderState
        ): Intent = Intent(parent, BizzOrderHostActivity::class.java)
            .putExtra(EXTRA_BIZZ_ORDER_STATE, bizzOrderState.name)
    }
}
