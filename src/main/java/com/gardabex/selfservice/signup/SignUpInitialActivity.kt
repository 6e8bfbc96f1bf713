/*
 * First sign-up form, bound to SignUpProfilePresenter, whose ProfileCallbacks report edit button
 * clicks and when the verification mail is to be shown. Edit buttons pass to startProfileEditor
 * the mode numbers that ProfileEditorActivity maps to its forms. Once the presenter reports the
 * email, this screen is replaced by EmailVerificationFullscreenActivity in its sent-email mode.
 * Back leaves at once while nothing has been entered, and otherwise asks before cancelling the
 * profile.
 */
package com.gardabex.selfservice.signup

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.databinding.SignupProgressBindingBase
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.util.startActivityWithAnimation
import com.gardabex.selfservice.verification.model.DeepLinkType
import net.gouline.kapsule.Injects
import viewmodel.ViewModelActivity

/**
 * Activity showing form for providing initial sign up data.
 *
 * Data includes e-mail, repeat e-mail and name.
 *
 * Part of the sign up flow.
 */
class SignUpInitialActivity : ViewModelActivity<SignUpProfilePresenter, SignupProgressBindingBase>(),
    SignUpProfilePresenter.ProfileCallbacks, Injects<AppModule> {

    private fun onAbortConfirmed(di: DialogInterface?, which: Int) {
        viewModel.cancelProfile()
        // Calls the base back handling, not this class's override, so confirming leaves without
        // showing the dialog again.
        super.onBackPressed()
    }

    private fun onAbortCancelled(di: DialogInterface?, which: Int) {
        di?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(
            R.layout.sign_up_initial_activity,
            BR.viewModel,
        ) { SignUpProfilePresenter() }
        super.onCreate(savedInstanceState)
        this.applyTransparentBars()
    }

    override fun showVerificationEmail(userEmail: String) {
        startActivityWithAnimation(
            EmailVerificationFullscreenActivity.createSignUpEmailIntent(
                parent = this,
                userEmail = userEmail,
                deepLinkType = DeepLinkType.SIGN_UP
            )
        )
        // Finishing removes the form from the back stack, so back from the verification screen
        // does not return here.
        finish()
    }

    /**
     * In ProfileEditorActivity, mode 1 has the email title and mode 8 the repeat email title.
     * Unknown view ids do nothing.
     */
    override fun onButtonClicked(viewId: Int) = when (viewId) {
        R.id.edit_email -> startProfileEditor(
            1
        )
        // Companies edit the contact person instead of the name
        R.id.edit_name -> startProfileEditor(
            if (viewModel.isCompanySelected) {
                5
            } else {
                0
            }
        )
        R.id.edit_repeat_email -> startProfileEditor(
            8
        )
        R.id.close_button -> onBackPressed()
        else -> {}
    }

    override fun onBackPressed() {
        // With no input, back leaves at once with no dialog and without cancelling the profile.
        if (!viewModel.hasAnyInput) {
            super.onBackPressed()
        } else {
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
    }
}
