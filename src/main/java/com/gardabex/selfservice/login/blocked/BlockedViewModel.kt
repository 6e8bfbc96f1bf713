/*
 * Holds the texts and button behaviour of the blocked screen for one BlockedState. init injects
 * dependencies from the registered AppModule, logs a view event, and fills the header, body and
 * button text from string resources according to the state; the activity may then overwrite these.
 * Click handlers act through the payload Navigator and do nothing while no payload is set.
 */
package com.gardabex.selfservice.login.blocked

import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.login.blocked.BlockedActivity.BlockedState
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.bindResource
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.BaseViewModel

class BlockedViewModel(
    private val blockedState: BlockedState
) : BaseViewModel<BlockedViewModel.Navigator>(), Injects<AppModule> {

    private val stringRes: ResourceStrings by required { dispatchers }
    private val analytics: AnalyticsLogger by required { analyticsLogger }

    var blockedHeader: String? by bindResource(BR.blockedHeader)

    var blockedBody: String? by bindResource(BR.blockedBody)

    var blockedButtonText: String? by bindResource(BR.blockedButtonText)

    private var readMoreUrl: String? = null

    /**
     * Throws ModuleNotFoundException when nothing is registered under AppModule or the entry is
     * not an AppModule. The lookup and inject must come before any read of stringRes or analytics,
     * because those delegates resolve from the injected module.
     */
    init {
        val module = ModuleRegistry.modules[AppModule::class]
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type " + AppModule::class.java.simpleName + " not found")
        }
        inject(module)
        // Logged once per view model, whatever the state.
        analytics.logEvent("view_unsupported_user")
        when (blockedState) {
            BlockedState.SECURITY_WARNING -> {
                blockedHeader = stringRes.getString(R.string.blocked_main_text_security_issue)
                blockedBody = stringRes.getString(R.string.blocked_body_text_security_issue)
                blockedButtonText = stringRes.getString(R.string.blocked_ok_button)
            }
            BlockedState.BLOCKED -> {
                blockedHeader = stringRes.getString(R.string.blocked_main_text)
                blockedBody = stringRes.getString(R.string.blocked_body_text)
                blockedButtonText = stringRes.getString(R.string.blocked_ok_button)
            }
            BlockedState.UNAVAILABLE -> {
                blockedHeader = stringRes.getString(R.string.kill_switch_unavailable_header)
                blockedBody = stringRes.getString(R.string.kill_switch_unavailable_message)
                blockedButtonText = stringRes.getString(R.string.kill_switch_unavailable_button_text)
            }
            BlockedState.UPDATE_REQUIRED -> {
                blockedHeader = stringRes.getString(R.string.kill_switch_update_required_header)
                blockedBody = stringRes.getString(R.string.kill_switch_update_required_message_android)
                blockedButtonText = stringRes.getString(R.string.kill_switch_update_required_button_text_android)
            }
            // Shares the UNAVAILABLE header and body; only the button text differs, and the
            // button's action is the restart below.
            BlockedState.OUT_OF_ORDER -> {
                blockedHeader = stringRes.getString(R.string.kill_switch_unavailable_header)
                blockedBody = stringRes.getString(R.string.kill_switch_unavailable_message)
                blockedButtonText = stringRes.getString(R.string.kill_switch_bad_response_button_text)
            }
            else -> Unit
        }
    }

    /**
     * False only for UNAVAILABLE with a null or blank URL. For example, UNAVAILABLE with a
     * non-blank URL gives true, and every other state gives true whatever the URL.
     */
    fun shouldHideReadMore(): Boolean =
        !(blockedState == BlockedState.UNAVAILABLE && readMoreUrl.isNullOrBlank())

    /**
     * value may be null. The id notified must stay in step with the binding.
     */
    fun setReadMoreUrl(value: String?) {
        // Stored for onPrimaryActionClicked, which opens it only in the UNAVAILABLE state.
        readMoreUrl = value
        notifyPropertyChanged(BR.buttonVisible)
    }

    /**
     * Only SECURITY_WARNING and BLOCKED react; other states ignore the click.
     */
    fun onAccountLinkClicked() {
        when (blockedState) {
            BlockedState.SECURITY_WARNING -> payload?.openWebAccount()
            BlockedState.BLOCKED -> payload?.openWebAccount()
            else -> Unit
        }
    }

    /**
     * Each state maps to one Navigator action, and SECURITY_WARNING and BLOCKED share openWebLink.
     */
    fun onPrimaryActionClicked() {
        when (blockedState) {
            BlockedState.SECURITY_WARNING -> payload?.openWebLink()
            BlockedState.BLOCKED -> payload?.openWebLink()
            // With no URL set, the click does nothing.
            BlockedState.UNAVAILABLE ->
                readMoreUrl?.let { url ->
                    payload?.openUrl(url)
                }
            BlockedState.UPDATE_REQUIRED -> payload?.openPlayStore()
            BlockedState.OUT_OF_ORDER -> payload?.restartApp()
            else -> Unit
        }
    }

    fun onCloseClicked() {
        payload?.close()
    }

    /**
     * Implemented by BlockedActivity, which turns each call into a view intent, a restart or
     * finishing the screen.
     */
    interface Navigator {
        fun openWebLink()
        fun openWebAccount()
        fun openPlayStore()
        fun close()
        fun restartApp()
        fun openUrl(url: String)
    }
}
