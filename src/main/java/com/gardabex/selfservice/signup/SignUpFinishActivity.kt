/*
 * Final sign-up step, started with a pending token id, showing a summary of the new profile.
 * onCreate hands the token to SignUpFinishPresenter, which calls back through SignUpFinishView to
 * open URLs, report clicks on the summary's buttons and confirm the profile. Edit clicks go to
 * startProfileEditor with the same mode numbers ProfileEditorActivity maps to its forms. Back
 * always asks first, and confirming cancels through the presenter and restarts at welcome with a
 * cleared task; once the profile is confirmed, the flow moves to device choice as a signup order
 * in a new task.
 */
package com.gardabex.selfservice.signup

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.databinding.SignupFormBinding
import com.gardabex.selfservice.intro.startWelcomeClearingTask
import com.gardabex.selfservice.util.extensions.KeyboardExtensions
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.util.extensions.toViewIntent
import com.gardabex.selfservice.util.startActivityWithFade
import com.gardabex.selfservice.ws.model.BizzOrderState
import net.gouline.kapsule.Injects
import viewmodel.ViewModelActivity

/**
 * Activity informing user that he/she has signed up, and shows a summary of contact information.
 *
 * User can change information through this activity.
 * Part of the sign up flow.
 */
class SignUpFinishActivity : ViewModelActivity<SignUpFinishPresenter, SignupFormBinding>(),
    SignUpFinishPresenter.SignUpFinishView, Injects<AppModule> {

    companion object {
        /**
         * Creates intent for this activity.
         */
        fun createIntent(activity: Activity, tokenId: String) =
            Intent(activity, SignUpFinishActivity::class.java)
                .putExtra(
                    "TOKEN_ID",
                    tokenId
                )
    }

    private fun onAbortConfirmed(di: DialogInterface?, which: Int) {
        // The presenter cancels first, then the welcome screen starts with a cleared task, so no
        // signup screen remains behind it.
        viewModel.onCancelClicked()
        startWelcomeClearingTask(this)
    }

    private fun onAbortCancelled(di: DialogInterface?, which: Int) {
        di?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(
            R.layout.sign_up_finish_activity,
            BR.viewModel,
        ) { SignUpFinishPresenter() }
        super.onCreate(savedInstanceState)
        this.applyTransparentBars()
        // A missing extra gives null, which is passed to the presenter unchanged.
        val tokenId = intent.getStringExtra("TOKEN_ID")
        viewModel.setPendingToken(tokenId)
    }

    override fun openUrl(stringRes: Int) {
        KeyboardExtensions.openIntent(this, getString(stringRes).toViewIntent())
    }

    /**
     * Mode numbers match the cases in ProfileEditorActivity: 5 contact person, 0 name, 3 address,
     * 4 password, 6 company name, 7 CVR and 2 phone. Unknown view ids do nothing.
     */
    override fun onViewClicked(viewId: Int) = when (viewId) {
        // Business customers edit the contact person instead of the name
        R.id.edit_name -> startProfileEditor(
            if (viewModel.isBusinessCustomer) {
                5
            } else {
                0
            }
        )
        R.id.edit_address -> startProfileEditor(3)
        R.id.edit_password -> startProfileEditor(4)
        R.id.edit_company_name -> startProfileEditor(6)
        R.id.edit_cvr_number -> startProfileEditor(7)
        R.id.edit_phone_number -> startProfileEditor(2)
        R.id.close_button -> onBackPressed()
        else -> {}
    }

    /**
     * Back never calls super here, so the activity only leaves through the dialog's confirm button
     * or through showProfileConfirmed.
     */
    override fun onBackPressed() {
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

    override fun showProfileConfirmed() {
        val intent = ChooseDeviceActivity.createIntent(
            this,
            BizzOrderState.SIGNUP_ORDER
        ).apply {
            // NEW_TASK with CLEAR_TASK empties the task, so back from device choice cannot return
            // into the signup screens; there the SIGNUP_ORDER state shows its own abort dialog
            // instead.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }
        startActivityWithFade(intent)
        // Finishing also removes this screen from the back stack.
        finish()
    }
}
