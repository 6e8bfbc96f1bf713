/*
 * Shows the profile screen and turns each tile click into navigation: in-app device or
 * profile-edit screens, web pages, or the system app-details settings. Several of those clicks
 * also log an analytics event. Dependencies come from the CombinedModule found in ModuleRegistry
 * and are injected during construction, so the analytics delegate can resolve later. The view
 * model is scoped to this fragment's own ViewModelStore through FragmentProvider and
 * ViewModelStoreProvider. It calls back through ProfileView for the loading state and for
 * onLoadFinished, which restarts the app at SplashActivity.
 */
package com.gardabex.selfservice.profile

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.createViewModelLazy
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.base.ViewModelBindingFragment
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.ProfileBinding
import com.gardabex.selfservice.devices.gardabex.launch
import com.gardabex.selfservice.devices.payplate.launchPayPlateDevices
import com.gardabex.selfservice.profile.nav_edit.launch as launchEditProfile
import com.gardabex.selfservice.splash.SplashActivity
import com.gardabex.selfservice.util.extensions.isIntentHandled
import com.gardabex.selfservice.util.extensions.showLoading
import com.gardabex.selfservice.util.extensions.toViewIntent
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

class ProfileFragment : ViewModelBindingFragment<ProfileViewModel, ProfileBinding>(), Injects<CombinedModule>, ProfileViewModel.ProfileView {

    /**
     * Both wrappers defer work, so the store is read from this fragment only when viewModel is
     * first accessed; a null factoryProducer makes createViewModelLazy use the fragment's default
     * factory.
     */
    override val viewModel: ProfileViewModel by createViewModelLazy(ProfileViewModel::class, ViewModelStoreProvider(FragmentProvider(this)), factoryProducer = null)

    /**
     * Analytics event names; only the privacy, notifications, read-more, terms and help branches
     * of onItemClick log one, each after its navigation call.
     */
    companion object {
        private const val EVENT_URL_HELP = "view_help_redirect"
        private const val EVENT_URL_ALERTS = "view_notifications_redirect"
        private const val EVENT_URL_PRIVACY = "view_privacy_policy_redirect"
        private const val EVENT_URL_GARDABEX_DEVICES = "view_bizz_info_redirect"
        private const val EVENT_URL_TERMS = "view_terms_redirect"
    }

    /**
     * Resolved from the injected module through AnalyticsSelector, which needs inject(module) in
     * init to have run first.
     */
    private val analytics by required(AnalyticsSelector)

    init {
        // Look up the registered module and inject it into this fragment
        val moduleClass = CombinedModule::class
        val module = ModuleRegistry.modules[moduleClass]
        // A missing or wrongly typed registry entry makes the constructor throw, so the fragment
        // can never exist without its module.
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${moduleClass.java.simpleName} not found")
        }
        inject(module)
    }

    override fun getLayoutId() = R.layout.profile_fragment

    /**
     * Replaces the host activity with a fresh SplashActivity; when the fragment has no activity,
     * nothing happens.
     */
    override fun onLoadFinished() {
        activity?.apply {
            startActivity(Intent(this, SplashActivity::class.java))
            finishAfterTransition()
        }
    }

    /**
     * Unlisted ids are ignored; the device, logout and header edit branches log no analytics
     * event.
     */
    override fun onItemClick(@IdRes itemId: Int) {
        when (itemId) {
            R.id.gardabex_tile -> {
                openGardabexDevices()
            }
            R.id.payplate_tile -> {
                openPayplateDevices()
            }
            R.id.privacy_tile -> {
                openUrl(R.string.url_privacy_policy)
                analytics.logEvent(EVENT_URL_PRIVACY)
            }
            R.id.logout_tile -> {
                confirmLogout()
            }
            R.id.notifications_tile -> {
                openAppSettings()
                analytics.logEvent(EVENT_URL_ALERTS)
            }
            R.id.read_more_tile -> {
                openDevicesInfo()
                analytics.logEvent(EVENT_URL_GARDABEX_DEVICES)
            }
            R.id.terms_tile -> {
                openUrl(R.string.url_terms_and_conditions)
                analytics.logEvent(EVENT_URL_TERMS)
            }
            R.id.help_tile -> {
                openHelp()
                analytics.logEvent(EVENT_URL_HELP)
            }
            R.id.header_profile_edit -> {
                openProfileEdit()
            }
        }
    }

    private fun confirmLogout() {
        AlertDialog.Builder(activity).apply {
            setTitle(R.string.profile_logout_confirm_title)
            // Only the positive button reaches the view model; the cancel button just dismisses
            // the dialog.
            setPositiveButton(R.string.profile_logout_confirm_button) { _, _ -> viewModel.observeWarnings() }
            setNegativeButton(R.string.dialog_button_cancel) { dialog, _ -> dialog.dismiss() }
        }
                .show()
    }


    private fun openPayplateDevices() {
        activity?.let(::launchPayPlateDevices)
    }

    private fun openDevicesInfo() {
        isIntentHandled(getString(R.string.read_more_about_devices_url).toViewIntent())
    }

    private fun openAppSettings() {
        // Targets the system details screen for a package: URI built from the host activity's
        // package name.
        startActivity(Intent().apply {
            this.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", activity?.packageName, null)
        })
    }

    private fun openUrl(@StringRes stringId: Int) {
        // The Boolean returned by isIntentHandled is ignored, so the caller continues the same way
        // either way.
        isIntentHandled(getString(stringId).toViewIntent())
    }

    private fun openHelp() {
        // Example: a business customer is sent to url_business_help, and every other customer to
        // url_private_help.
        if (viewModel.isBusinessCustomer) {
            openUrl(R.string.url_business_help)
        } else {
            openUrl(R.string.url_private_help)
        }
    }

    private fun openProfileEdit() {
        activity?.let(::launchEditProfile)
    }

    private fun openGardabexDevices() {
        activity?.let(::launch)
    }

    override fun setLoading(loading: Boolean) {
        // Does nothing while the fragment is detached from an activity.
        activity?.showLoading(loading)
    }
}
