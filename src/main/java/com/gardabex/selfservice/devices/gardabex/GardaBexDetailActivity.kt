/*
 * Shows the details of one Gardabex device and sends each tap to an edit, payment, agreement or
 * commuter screen. On creation the initializer injects CombinedModule and builds
 * GardaBexDetailPresenter from the "bundle_gardabex_id" extra, storing that id for every later
 * navigation call. The presenter calls back through the GardaBexDetailView methods to fill
 * agreement tiles and the phone tile and to ask for the lock dialog, and it passes taps it does
 * not handle to onUnhandledClick. Taps on generated agreement rows are resolved through
 * agreementUrls, and results from edit screens come back through onActivityResult as snackbar
 * messages.
 */
package com.gardabex.selfservice.devices.gardabex

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.WindowInsetsCompat
import app.coordinator.GlobalNavDirections
import app.coordinator.SplashRequired
import app.coordinator.runOrRedirect
import com.gardabex.selfservice.BR
import okhttp3.HttpUrl
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.CounterHolder
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.core.navigation.toNavigationDestination
import com.gardabex.selfservice.databinding.GardabexDataBinding
import com.gardabex.selfservice.databinding.ProfileMenuTileBinding
import com.gardabex.selfservice.devices.start
import com.gardabex.selfservice.devices.gardabex.order.BizzOrderHostActivity
import com.gardabex.selfservice.devices.creditcard.start as startCreditCardList
import com.gardabex.selfservice.main.MainActivity
import com.gardabex.selfservice.profile.edit.startEditLicensePlate
import com.gardabex.selfservice.profile.edit.startEditPhone
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import com.gardabex.selfservice.util.extensions.handleIntent
import com.gardabex.selfservice.util.extensions.toViewIntent
import com.gardabex.selfservice.ws.model.Agreement
import com.gardabex.selfservice.ws.model.BizzOrderState
import com.gardabex.selfservice.ws.model.Operator
import com.gardabex.selfservice.ws.model.Phone
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import viewmodel.ViewModelActivity

@SplashRequired
class GardaBexDetailActivity :
    ViewModelActivity<GardaBexDetailPresenter, GardabexDataBinding>(),
    GardaBexDetailPresenter.GardaBexDetailView, Injects<CombinedModule> {

    /**
     * Both delegates are resolved from the CombinedModule passed to inject in
     * GardaBexDetailInitializer.
     */
    private val notificationManager by required(NotificationManagerResolver)
    private val analytics by required(AnalyticsResolver)

    /**
     * Set from the "bundle_show_payment" extra only on a fresh creation and cleared right after it
     * is read, so it is null outside onCreate.
     */
    private var showPaymentFlag: Boolean? = null
    /**
     * Stays empty until createParams reads the extra. While it is empty, the payment jump in
     * onCreate and the commuter navigation both do nothing.
     */
    private var gardabexId: String = ""
    private var countryCode: String = ""
    /**
     * Holds the phone as showPhone formatted it, with digit pairs separated by spaces, not the raw
     * value. This is what the phone tile passes to the edit screen.
     */
    private var phoneNumber: String = ""
    /**
     * Maps the view ids generated in showAgreements to the operator's agreement URL, so
     * onUnhandledClick can open the URL for a tapped row.
     */
    private val agreementUrls: HashMap<Int, HttpUrl> = HashMap()
    private val actionLinks: HashMap<Int, Pair<String, String>> = HashMap()

    private fun close() {
        finish()
    }

    private fun createParams(): GardaBexDetailPresenter {
        // Besides building the presenter, this stores the id in gardabexId as a side effect.
        // Without an intent both stay empty.
        return if (intent != null) {
            gardabexId = intent.getStringExtra("bundle_gardabex_id") ?: ""
            GardaBexDetailPresenter(gardabexId)
        } else {
            GardaBexDetailPresenter("")
        }
    }

    private fun openAgreementUrl(url: HttpUrl?) {
        handleIntent(url?.toViewIntent())
    }

    private fun openProfileEdit() {
        startEditLicensePlate(this, gardabexId, viewModel.hasCommuterAgreement)
    }

    private fun openEditScreen(gardabexId: String, countryCode: String? = "", phone: String? = "", isAddPhone: Boolean? = false) {
        startEditPhone(this, gardabexId, countryCode = countryCode, phone = phone, addNewPhone = isAddPhone)
    }

    override fun showAgreements(agreements: List<Agreement>, operators: Map<String, Operator>, listener: View.OnClickListener?) {
        binding.mRoot.removeAllViews()

        agreements?.let {
            for ((index, agreement) in it.withIndex()) {
                val operator = operators[agreement.operatorId]

                val actionId = View.generateViewId()
                // Every row except the last gets the badge. With three agreements, rows 0 and 1
                // show it and row 2 does not.
                val needsBadge = (index != it.size - 1)

                // attachToRoot is true, so the row is added to mRoot right here. Its root then
                // gets the freshly generated id that later identifies the click.
                val row = ProfileMenuTileBinding.inflate(LayoutInflater.from(this), binding.mRoot, true)
                row.root.id = actionId

                // Falls back from the agreement's name to the operator's display name and then to
                // the agreement code.
                row.setTitle(agreement.name ?: operator?.displayName ?: agreement.code)

                // Only rows whose operator has an agreement URL get the link icon, the subtitle,
                // the click listener and an entry in agreementUrls. The other rows get no click
                // listener here.
                operator?.agreementUrl?.let { url ->
                    row.setIcon(getDrawable(R.drawable.ic_link))
                    row.setSubtitle(url.toString())
                    agreementUrls[actionId] = url
                    row.setClickListener(listener)
                }
                row.setTintColor(R.color.bottleGreenTransparent)
                row.setShowBadge(needsBadge)
            }
        }
    }

    override fun showToast(stringRes: Int) {
        notificationManager.showMessage(SnackBarMessage(getString(stringRes), R.drawable.ic_snackbar_ok, true))
    }

    override fun onReplaceStarted() {
        startActivity(BizzOrderHostActivity.createIntent(this, BizzOrderState.REPLACEMENT))
    }

    override fun onUnhandledClick(viewId: Int) {
        // Fixed layout ids are checked first. Any other id is treated as a generated row id and
        // looked up in actionLinks, then in agreementUrls, and is ignored if neither holds it.
        when (viewId) {
            R.id.gardabex_car_tile -> {
                openProfileEdit()
            }
            R.id.gardabex_credit_card_tile -> {
                startCreditCardList(this, gardabexId, true)
            }
            R.id.gardabex_detail_close_icon -> {
                close()
            }
            R.id.gardabex_phone_tile -> {
                // The last argument marks an add rather than an edit when showPhone left
                // phoneNumber empty.
                openEditScreen(gardabexId, countryCode, phoneNumber, phoneNumber.isEmpty())
            }
            R.id.gardabex_title -> {
                start(this, gardabexId, true)
            }
            else -> {
                if (actionLinks.containsKey(viewId)) {
                    val pre = actionLinks[viewId]?.first ?: ""
                    openEditScreen(gardabexId, pre, actionLinks[viewId]?.second?.substring(pre.length))
                } else if (agreementUrls.containsKey(viewId)) {
                    openAgreementUrl(agreementUrls[viewId])
                }
            }
        }
    }

    override fun setBlockState(isLocked: Boolean) {
        var dialogTitle = getString(R.string.lock_bizz_dialog_header)
        var dialogMessage = getString(R.string.lock_bizz_dialog_body)
        var dialogPositiveButton = getString(R.string.dialog_button_accept_lock)

        // The lock texts are the defaults. A device that is already locked gets the unlock texts
        // instead.
        if (isLocked) {
            dialogTitle = getString(R.string.unlock_bizz_dialog_header)
            dialogMessage = getString(R.string.unlock_bizz_dialog_body)
            dialogPositiveButton = getString(R.string.dialog_button_accept_unlock)
        }

        // The block state changes only when the positive button calls toggleBlockState. Cancel
        // just dismisses the dialog.
        AlertDialog.Builder(this)
            .setTitle(dialogTitle)
            .setMessage(dialogMessage)
            .setPositiveButton(dialogPositiveButton) { _, _ -> viewModel.toggleBlockState() }
            .setNegativeButton(R.string.dialog_button_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun showPhone(phone: Phone?) {
        val userPhone: String? = phone?.phone
        val userCountryCode: String? = phone?.countryCode
        // A null or blank phone clears phoneNumber and shows an empty title. countryCode keeps
        // whatever it held before.
        val phoneString: String = if (userPhone.isNullOrBlank()) {
            phoneNumber = ""
            ""
        } else {
            countryCode = userCountryCode ?: ""
            // splits into pairs of digits counted from the end; the first part is empty
            val formattedPhone = Regex("(?=(?:.{2})+\\z)").split(userPhone, 0)
            // The split gives at least five parts only for eight or more characters. "12345678"
            // splits into "", "12", "34", "56", "78" and becomes "12 34 56 78". "1234567" gives
            // four parts and is shown unchanged.
            val preFormatted = if (formattedPhone.size < 5) {
                userPhone
            } else {
                formattedPhone.filter { it.isNotEmpty() }.joinToString(" ")
            }
            phoneNumber = preFormatted
            "$countryCode $preFormatted"
        }
        binding.phoneTile.setTitle(phoneString)
    }

    override fun onCommuterTileClicked() {
        if (gardabexId.isNotEmpty()) {
            // A commuter agreement without periods goes to the inactive admin screen, one with
            // periods to the active one. Without an agreement the intro opens only when the bizz
            // can subscribe. With an empty id, nothing happens.
            if (viewModel.hasCommuterAgreement && viewModel.hasCommuterPeriod.not()) {
                startActivity(MainActivity.createDirectionIntent(this, GlobalNavDirections.startCommuterAdminInactiveScreen(gardabexId).toNavigationDestination(), false))
            } else if (viewModel.hasCommuterAgreement) {
                startActivity(MainActivity.createDirectionIntent(this, GlobalNavDirections.startCommuterAdminActiveScreen(gardabexId).toNavigationDestination(), false))
            } else if (viewModel.canSubscribeForCommuter) {
                startActivity(MainActivity.createDirectionIntent(this, GlobalNavDirections.startCommuterIntroScreen(gardabexId).toNavigationDestination(), false))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // result of editing the gardabex name
        if (requestCode == 9234
            && resultCode != RESULT_CANCELED) {
            // Any result other than cancelled or OK shows the general error snackbar.
            val message = if (resultCode == RESULT_OK) {
                SnackBarMessage(getString(R.string.edit_gardabex_name_success), R.drawable.ic_snackbar_ok)
            } else {
                SnackBarMessage(getString(R.string.snack_bar_general_error_message), R.drawable.ic_snackbar_error)
            }
            notificationManager.showMessageDelayed(message)
        }
        // result of editing the license plate
        if (requestCode == 958 && resultCode != RESULT_CANCELED) {
            val message = if (resultCode == RESULT_OK) {
                SnackBarMessage(getString(R.string.edit_license_plate_success), R.drawable.ic_snackbar_ok)
            } else {
                SnackBarMessage(getString(R.string.snack_bar_general_error_message), R.drawable.ic_snackbar_error)
            }
            notificationManager.showMessageDelayed(message)
        }
        // result of editing or deleting the phone number
        if (requestCode == 54274 && resultCode != RESULT_CANCELED) {
            // Only the two listed result codes produce a message. Any other non-cancelled result
            // is ignored.
            when (resultCode) {
                22311 -> notificationManager.showMessageDelayed(SnackBarMessage(getString(R.string.edit_phone_success_message), R.drawable.ic_snackbar_ok))
                57731 -> notificationManager.showMessageDelayed(SnackBarMessage(getString(R.string.edit_phone_delete_success_message), R.drawable.ic_snackbar_ok))
                else -> {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run first: the initializer sets gardabexId via createParams, and the payment
        // check below depends on it.
        runOrRedirect(GardaBexDetailInitializer)
        super.onCreate(savedInstanceState)
        applyTransparentBars()

        // The extra is used only when savedInstanceState is null, so recreating the activity from
        // saved state does not open the credit card list again.
        showPaymentFlag = if (savedInstanceState == null) intent?.getBooleanExtra("bundle_show_payment", false) else null
        showPaymentFlag?.let {
            showPaymentFlag = null
            if (it) {
                if (gardabexId.isNotEmpty()) startCreditCardList(this, gardabexId, true)
            }
        }
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // Attaches the insets listener to every non-null view created through super.
        return super.onCreateView(parent, name, context, attrs)?.also {
            it.setOnApplyWindowInsetsListener { view, insets ->
                val compatInsets: WindowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets)
                // Stores the status bar's top inset in CounterHolder.pendingCount and the
                // navigation bar's bottom inset in activeCount. Both are overwritten each time
                // insets are dispatched to this view.
                CounterHolder.pendingCount = compatInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                CounterHolder.activeCount = compatInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // Returns the insets as received, without consuming them.
                return@setOnApplyWindowInsetsListener insets
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The event is logged on every onStart, so coming back to this screen from another
        // activity logs it again.
        analytics.logEvent("view_gardabex_details")
    }

    private object NotificationManagerResolver : (CombinedModule) -> SnackBarErrorReporter {
        override fun invoke(module: CombinedModule) = module.router
    }

    private object AnalyticsResolver : (CombinedModule) -> AnalyticsLogger {
        override fun invoke(module: CombinedModule) = module.analyticsLogger
    }

    private object GardaBexDetailInitializer : (GardaBexDetailActivity) -> Unit {
        override fun invoke(activity: GardaBexDetailActivity) {
            val moduleClass = CombinedModule::class
            val module = ModuleRegistry.modules[moduleClass]
            // A missing registry entry, or one of another type, aborts with
            // ModuleNotFoundException before anything is injected.
            if (module !is CombinedModule) {
                throw ModuleNotFoundException("Module of type " + moduleClass.java.simpleName + " not found")
            }
            // Injection runs before initViewModel, so the delegates backed by
            // NotificationManagerResolver and AnalyticsResolver are filled by the time the view
            // model exists.
            activity.inject(module)
            activity.initViewModel(R.layout.gardabex_detail_activity, BR.viewModel) { activity.createParams() }
        }
    }
}
