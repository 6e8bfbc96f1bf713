/*
 * Shows the name editor for either the profile owner or the contact person, chosen by the boolean
 * argument is_edit_contact, which is false when missing. onAttach injects CombinedModule and
 * builds the view model with that flag, and onResume copies the flag into editContact and logs the
 * matching view event. The fragment is also the view model's listener: a successful save queues a
 * success snackbar and then leaves via back, and toolbar or back requests also call the activity's
 * onBackPressed.
 */
package com.gardabex.selfservice.profile.nav_edit

import android.content.Context
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.AbstractEditProfileBinding
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.ViewModelFragment

class EditProfileNameFragment : ViewModelFragment<EditProfileNameViewModel, AbstractEditProfileBinding>(),
        EditProfileNameViewModel.EditProfileNameListener, Injects<CombinedModule> {

    override fun onAttach(context: Context) {
        // The module has to be registered before this screen is opened
        val module = ModuleRegistry.modules[CombinedModule::class]
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        }
        inject(module)
        initViewModel(R.layout.edit_profile_name_fragment, BR.viewModel) { EditProfileNameViewModel(arguments?.getBoolean("is_edit_contact") ?: false) }
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // The flag is read again on every resume, so a view event is logged each time the screen
        // returns to the foreground.
        editContact = arguments?.getBoolean("is_edit_contact") ?: false

        if (editContact) {
            analytics.logEvent("view_edit_profile_contact_name")
        } else {
            analytics.logEvent("view_edit_profile_name")
        }
    }

    override fun onToolbarItemClicked(id: Int) {
        // Only the back button id is handled, and clicks on any other toolbar item do nothing.
        if (id == R.id.tool_bar_back_button) {
            activity?.onBackPressed()
        }
    }

    /**
     * The message text follows editContact, so a save arriving before the first onResume would
     * show the owner-name text.
     */
    override fun onNameSaved() {
        if (editContact) {
            notificationManager.showMessageDelayed(SnackBarMessage(getString(R.string.edit_contact_name_success_message) , R.drawable.ic_snackbar_ok))
        } else {
            notificationManager.showMessageDelayed(SnackBarMessage(getString(R.string.edit_name_success_message), R.drawable.ic_snackbar_ok))
        }
        activity?.onBackPressed()
    }

    override fun onBackRequested() {
        activity?.onBackPressed()
    }

    /**
     * Stays false until onResume reads the arguments; onNameSaved relies on that value.
     */
    private var editContact: Boolean = false
    private val analytics: AnalyticsLogger by required { analyticsLogger }

    private val notificationManager: SnackBarErrorReporter by required { router }
}
