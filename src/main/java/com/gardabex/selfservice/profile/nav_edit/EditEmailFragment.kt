/*
 * Hosts the email edit screen, binding an EditEmailViewModel to its layout and serving as that
 * view model's EditEmailView. onAttach does the same AppModule lookup and injection as the address
 * screen, then builds the view model. The view model calls back either to go back or to report a
 * new address. A new address opens the email verification activity in CHANGE mode for that
 * address. onResume logs a view event on every resume.
 */
package com.gardabex.selfservice.profile.nav_edit

import android.content.Context
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.EditProfileBinding
import com.gardabex.selfservice.signup.EmailVerificationFullscreenActivity
import com.gardabex.selfservice.util.startActivityDefault
import com.gardabex.selfservice.verification.model.DeepLinkType
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.ViewModelFragment

class EditEmailFragment : ViewModelFragment<EditEmailViewModel, EditProfileBinding>(), EditEmailViewModel.EditEmailView, Injects<AppModule> {

    private val analytics: AnalyticsLogger by required { analyticsLogger }

    override fun onResume() {
        super.onResume()
        analytics.logEvent("view_edit_profile_email")
    }

    override fun onAttach(context: Context) {
        // Look up the registered app module and inject the dependencies from it
        val module = ModuleRegistry.modules[AppModule::class]
        // A null lookup result also fails this type check, so a missing module and a wrongly typed
        // one both throw here.
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type ${AppModule::class.java.simpleName} not found")
        }
        inject(module)
        initViewModel(R.layout.edit_profile_email_fragment, BR.viewModel, { EditEmailViewModel() })
        super.onAttach(context)
    }

    override fun onViewClicked(viewId: Int) {
        // Ids other than the toolbar back button fall through with no effect.
        when(viewId) {
            R.id.tool_bar_back_button -> {
                activity?.onBackPressed()
            }
        }
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    override fun onNewMail(newMail: String) {
        // If the fragment is already detached, activity is null, so no verification screen is
        // started and the new address is dropped silently.
        activity?.let { activity ->
            activity.startActivityDefault(
                    EmailVerificationFullscreenActivity.createSignUpEmailIntent(
                            activity,
                            newMail,
                            DeepLinkType.CHANGE))
        }
    }
}
