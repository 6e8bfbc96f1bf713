/*
 * Shows the address edit screen as a data-bound view backed by an AddressEditPresenter, with this
 * fragment acting as that presenter's Navigator. onAttach pulls the AppModule from ModuleRegistry
 * and injects the analytics logger and snackbar reporter. It then builds the view model, and only
 * after that calls the framework attach. onResume logs a view event each time the screen comes
 * back to the foreground. The Navigator callbacks handle going back and the saved result, which
 * queues a success snackbar before this screen is popped.
 */
package com.gardabex.selfservice.profile.nav_edit

import android.content.Context
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.ProfileNavEditBinding
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.ViewModelFragment

class EditAddressFragment : ViewModelFragment<AddressEditPresenter, ProfileNavEditBinding>(), AddressEditPresenter.Navigator, Injects<AppModule> {

    /**
     * Both delegates are filled from the module when inject(module) runs in onAttach, and the
     * lifecycle runs onAttach before onResume reads analytics.
     */
    private val analytics: AnalyticsLogger by required { analyticsLogger }
    private val notificationManager: SnackBarErrorReporter by required { router }

    override fun onResume() {
        super.onResume()
        analytics.logEvent("view_edit_profile_address")
    }

    override fun onAttach(context: Context) {
        // Look up the registered app module and inject the dependencies from it
        val module = ModuleRegistry.modules[AppModule::class]
        // A missing registry entry is null and fails this check, so it throws the same exception
        // as an entry of another type.
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
        }
        inject(module)
        initViewModel(R.layout.edit_profile_address_fragment, BR.viewModel, { AddressEditPresenter() })
        super.onAttach(context)
    }

    /**
     * Only the toolbar back button is handled, and every other id is ignored.
     */
    override fun onButtonClick(buttonId: Int) {
        when (buttonId) {
            R.id.tool_bar_back_button -> {;activity?.onBackPressed()
            }
        }
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    override fun onSaved() {
        // Posts the success message through showMessageDelayed while the fragment is still
        // attached (getString needs it), then leaves this screen.
        notificationManager.showMessageDelayed(
                SnackBarMessage(
                        getString(R.string.edit_address_success_message),
                        R.drawable.ic_snackbar_ok
                )
        )
        activity?.onBackPressed()
    }
}
