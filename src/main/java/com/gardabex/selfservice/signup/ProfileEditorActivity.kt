/*
 * Hosts a single profile edit form, chosen by an integer edit mode passed through createIntent.
 * onCreate maps the mode to a toolbar title and a fragment from the edit package, and puts that
 * fragment into editor_content. Form and screen work together through
 * SignUpEditPresenter.EditCallbacks: going back acts like the system back button, and finishing
 * the edit closes the activity. The raw numbers the other signup screens pass must match the cases
 * here, as an unknown mode throws while the activity is being created.
 */
package com.gardabex.selfservice.signup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.AbstractSignUpBinding
import com.gardabex.selfservice.signup.edit.EditAddressFragment
import com.gardabex.selfservice.signup.edit.EditFullNameFragment
import com.gardabex.selfservice.signup.edit.EditPhoneFragment
import com.gardabex.selfservice.signup.edit.EditPrivacyFragment
import com.gardabex.selfservice.signup.edit.EditSingleInputFragment
import com.gardabex.selfservice.signup.edit.EmailEditFragment
import com.gardabex.selfservice.signup.edit.PendingPasswordFragment
import com.gardabex.selfservice.signup.edit.RepeatEmailFragment
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import viewmodel.ViewModelActivity

/**
 * Activity encompassing edit form for all sign up information.
 *
 * Shows separate fragments for Name, Address and such.
 */
class ProfileEditorActivity : ViewModelActivity<SignUpEditPresenter, AbstractSignUpBinding>(),
    SignUpEditPresenter.EditCallbacks {

    companion object {
        /**
         * Creates intent for activity.
         *
         * Opens [ProfileEditorActivity] in the edit mode specified by [editMode].
         */
        fun createIntent(activity: Activity, editMode: Int) =
            Intent(
                activity,
                ProfileEditorActivity::class.java
            ).putExtra(
                "edit_mode",
                editMode
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(
            R.layout.profile_editor_activity,
            BR.viewModel,
        ) { SignUpEditPresenter() }
        super.onCreate(savedInstanceState)

        this.applyTransparentBars()

        // Missing extras or a missing key give -1, which matches no case and throws.
        val position = intent?.extras?.getInt(
            "edit_mode",
            -1
        ) ?: -1
        // The title is set on every onCreate, but the fragment built here is only used on first
        // creation. Modes 0 and 6 share EditPrivacyFragment and differ only by its flag and title;
        // any value outside 0 to 8 throws IllegalStateException.
        val fragment = when (position) {
            0 -> {
                binding.toolbar.setTitle(getString(R.string.edit_profile_name_title))
                EditPrivacyFragment.newInstance(true)
            }
            1 -> {
                binding.toolbar.setTitle(getString(R.string.edit_profile_email_title))
                EditSingleInputFragment.newInstance()
            }
            2 -> {
                binding.toolbar.setTitle(getString(R.string.edit_profile_phone_title))
                EditPhoneFragment.create()
            }
            3 -> {
                binding.toolbar.setTitle(getString(R.string.edit_profile_address_title))
                EditAddressFragment.newInstance()
            }
            4 -> {
                binding.toolbar.setTitle(getString(R.string.edit_password_title))
                PendingPasswordFragment.create()
            }
            5 -> {
                binding.toolbar.setTitle(getString(R.string.edit_contact_person_title))
                EditFullNameFragment.newInstance()
            }
            6 -> {
                binding.toolbar.setTitle(getString(R.string.edit_company_name_title))
                EditPrivacyFragment.newInstance(false)
            }
            7 -> {
                binding.toolbar.setTitle(getString(R.string.edit_cvr_title))
                RepeatEmailFragment.create()
            }
            8 -> {
                binding.toolbar.setTitle(getString(R.string.edit_profile_repeat_email_title))
                EmailEditFragment.create()
            }
            else -> throw IllegalStateException("PendingProfileEditMode=$position not recognized")
        }
        // The fragment is placed in editor_content only on first creation; when onCreate runs again
        // the fragment manager has restored the old one with its state.
        if (savedInstanceState == null) {
            // replace rather than add keeps only one fragment in editor_content.
            supportFragmentManager.beginTransaction().replace(R.id.editor_content, fragment).commit()
        }
    }

    /**
     * Going back from the form takes the same path as the system back button.
     */
    override fun onNavigateBack() {
        onBackPressed()
    }

    /**
     * The activity finishes without setting a result, so the calling screen gets no data back from
     * it.
     */
    override fun onEditComplete() {
        finish()
    }
}
