/*
 * Shows a web payment-card dialog inside a WebView and reports how it ended as an activity result.
 * onCreate injects dependencies from the module registry, builds request headers and a URL from
 * the intent extras, and loads the page. PaymentWebViewClient watches each page start for
 * "/accept", "/fail" or "/cancel" paths and finishes with RESULT_OK or RESULT_CANCEL_CARD. For
 * orders, it first syncs pending orders through the repository chosen by the add mode. The
 * disposable container is rebuilt in onStart and disposed in onStop, so a sync only runs while the
 * activity is started.
 */
package com.gardabex.selfservice.devices.creditcard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.AuthManager
import com.gardabex.selfservice.core.LocaleManager
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.data.GardaBexRepository
import com.gardabex.selfservice.core.data.PayPlateRepository
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.AbstractWebViewBinding
import com.gardabex.selfservice.util.extensions.applyTransparentBars
import app.coordinator.SplashRequired
import app.coordinator.runOrRedirect
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

@SplashRequired
class AddCreditCardActivity : BaseActivity<Any>(), Injects<CombinedModule> {
    private val authManager: AuthManager by required { notifier }
    private val localeManager: LocaleManager by required { configProvider }
    private val notificationManager: SnackBarErrorReporter by required { router }
    private val gardaBexManager: GardaBexRepository by required { gardaBexManager }
    private val payPlateManager: PayPlateRepository by required { payPlateManager }
    private val analytics: AnalyticsLogger by required { analyticsLogger }

    /**
     * Built once in onCreate and reused both for the first load and for the reload after an order
     * payment fails.
     */
    private lateinit var headers: Map<String, String>
    private lateinit var compositeDisposable: CompositeDisposable
    private lateinit var binding: AbstractWebViewBinding
    /**
     * Chooses the URL, the toolbar title, and how the accept and fail paths are handled.
     */
    private var isOrder = false
    private var bulkUpdate = false
    private lateinit var id: String
    private lateinit var addPaymentCardUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransparentBars()

        runOrRedirect {
            // Look up the registered module and hand it to the delegates above
            val moduleClass = CombinedModule::class
            val module = ModuleRegistry.modules[moduleClass]
            // A missing or wrongly typed module throws here, so none of the setup below runs.
            if (module !is CombinedModule) {
                throw ModuleNotFoundException("Module of type " + moduleClass.java.simpleName + " not found")
            }
            inject(module)

            // Must be set before applyWebViewSettings and loadUrl, which both read
            // binding.webView.
            binding = DataBindingUtil.setContentView(this, R.layout.add_credit_card_activity)
            binding.toolbar.setNavigationListener { onBackPressed() }

            // Sends a versioned Accept type, the current locale's language code and the session
            // token as a bearer credential.
            headers = mapOf(
                "Accept" to "application/vnd.gardabex.v2+json",
                "Accept-Language" to localeManager.locale.language,
                "Authorization" to "Bearer ${authManager.sessionToken}"
            )

            applyWebViewSettings()

            // Without extras, isOrder and bulkUpdate keep their false defaults.
            intent?.extras?.let {
                id = it.getString(KEY_EXTRA_IDENTIFICATION_NUMBER, null)
                isOrder = it.getBoolean(INTENT_EXTRA_IS_ORDER, false)
                bulkUpdate = it.getBoolean(INTENT_EXTRA_BULK_UPDATE, false)
            }

            val titleRes: Int
            if (isOrder) {
                titleRes = R.string.payplate_payment_card_tile_header
                // With id "7", this gives base_url followed by "order/dibs/dialog?orderId=7";
                // bulkUpdate is not sent for orders.
                addPaymentCardUrl = "${getString(R.string.base_url)}order/dibs/dialog?orderId=$id"
            } else {
                // With id "42", this gives "...dibs/dialog?gardabexNumber=42&updateAll=false".
                addPaymentCardUrl =
                    "${getString(R.string.base_url)}dibs/dialog?gardabexNumber=$id&updateAll=$bulkUpdate"
                titleRes = R.string.credit_card_change_toolbar_title
            }
            binding.toolbar.setTitle(getString(titleRes))
            binding.webView.loadUrl(addPaymentCardUrl, headers)
        }
    }

    /**
     * Reports the custom RESULT_CANCEL_CARD code rather than the platform's cancel code, so
     * callers must compare against this constant.
     */
    private fun finishWithCancel() {
        setResult(RESULT_CANCEL_CARD)
        finish()
    }

    private fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun applyWebViewSettings() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = PaymentWebViewClient()
    }

    private fun showError(throwable: Throwable) {
        notificationManager.showError(throwable)
    }

    /**
     * A fresh container is needed on every start, because one disposed in onStop cannot be reused.
     */
    override fun onStart() {
        super.onStart()
        compositeDisposable = CompositeDisposable()
    }

    override fun onStop() {
        super.onStop()
        // Cancels any running order sync; in RxJava, adding to a disposed container disposes the
        // added item at once.
        compositeDisposable.dispose()
    }

    inner class PaymentWebViewClient : WebViewClient() {
        /**
         * Checks run in order with substring matching, so a URL containing both "/accept" and
         * "/cancel" is treated as accept; any other URL loads normally.
         */
        override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
            when {
                url.contains("/accept") -> {
                    if (isOrder) {
                        // Orders are synced before the activity reports success
                        webView.stopLoading()
                        // Bundle.getInt returns 0 for a missing key, which equals
                        // ADD_MODE_PAYPLATE; if there are no extras at all, mode is null and the
                        // else error is used.
                        val mode = intent?.extras?.getInt(INTENT_EXTRA_ADD_MODE)
                        val completable: Completable = when (mode) {
                            ADD_MODE_GARDABEX -> gardaBexManager.syncPendingGardaBexOrder()
                            ADD_MODE_PAYPLATE -> payPlateManager.syncPendingOrders()
                            else -> Completable.error(UnsupportedOperationException("Add credit card mode not supported"))
                        }
                        val disposable = completable
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ finishWithSuccess() }, { notificationManager.showError(it) })
                        compositeDisposable.add(disposable)
                    } else {
                        finishWithSuccess()
                    }
                }
                url.contains("/fail") -> {
                    if (isOrder) {
                        // For orders, a failure reloads the dialog so the user can try again,
                        // instead of closing.
                        webView.loadUrl(addPaymentCardUrl, headers)
                        showError(Throwable(getString(R.string.snack_bar_general_error_message)))
                    } else {
                        finishWithCancel()
                    }
                }
                url.contains("/cancel") -> {
                    // Cancel ends the activity the same way whether or not it is an order.
                    webView.stopLoading()
                    finishWithCancel()
                }
            }
        }
    }

    companion object {
        const val INTENT_EXTRA_IS_ORDER = "is_order"
        private const val KEY_EXTRA_IDENTIFICATION_NUMBER = "identification_number"
        private const val INTENT_EXTRA_BULK_UPDATE = "bulk_update"
        const val RESULT_CANCEL_CARD = 1337
        const val INTENT_EXTRA_ADD_MODE = "add_mode"
        private const val ADD_MODE_GARDABEX = 1
        private const val ADD_MODE_PAYPLATE = 0

        /**
         * Sets the PayPlate mode, which only matters when isOrder is true and the accept page is
         * reached.
         */
        fun buildAddCardIntent(
            activity: Activity,
            identificationNumber: String,
            isOrder: Boolean,
            bulkUpdate: Boolean = false
        ): Intent {
            return buildStartingIntent(activity, ADD_MODE_PAYPLATE)
                .putExtra(KEY_EXTRA_IDENTIFICATION_NUMBER, identificationNumber)
                .putExtra(INTENT_EXTRA_IS_ORDER, isOrder)
                .putExtra(INTENT_EXTRA_BULK_UPDATE, bulkUpdate)
        }

        /**
         * Same extras as buildAddCardIntent, but with the GardaBex mode, so an accepted order
         * syncs through gardaBexManager.
         */
        fun buildUpdateCardIntent(
            activity: Activity,
            identificationNumber: String,
            isOrder: Boolean,
            bulkUpdate: Boolean = false
        ): Intent {
            return buildStartingIntent(activity, ADD_MODE_GARDABEX)
                .putExtra(KEY_EXTRA_IDENTIFICATION_NUMBER, identificationNumber)
                .putExtra(INTENT_EXTRA_IS_ORDER, isOrder)
                .putExtra(INTENT_EXTRA_BULK_UPDATE, bulkUpdate)
        }

        /**
         * Shared starting point for both builders, which then add the identification number, order
         * flag and bulk flag.
         */
        private fun buildStartingIntent(activity: Activity, addMode: Int): Intent {
            return Intent(activity, AddCreditCardActivity::class.java)
                .putExtra(INTENT_EXTRA_ADD_MODE, addMode)
        }
    }
}
