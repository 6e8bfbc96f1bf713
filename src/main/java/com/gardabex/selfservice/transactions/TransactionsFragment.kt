/*
 * Shows the transaction list screen, driving a TransactionsViewModel and serving as its
 * TransactionsView for opening PDFs and reporting PDF errors. onAttach injects the AppModule found
 * in ModuleRegistry before the superclass runs. The error reporter and the analytics logger are
 * read from that module on first use. A scroll listener asks the view model for more transactions
 * whenever the list reaches its bottom.
 */
package com.gardabex.selfservice.transactions

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.SnackBarErrorReporter
import com.gardabex.selfservice.core.SnackBarMessage
import com.gardabex.selfservice.core.base.ViewModelBindingFragment
import com.gardabex.selfservice.core.injection.AnalyticsLogger
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.databinding.TransactionsListBinding
import com.gardabex.selfservice.util.extensions.isIntentHandled
import com.gardabex.selfservice.util.extensions.toPdfIntent
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

class TransactionsFragment : ViewModelBindingFragment<TransactionsViewModel, TransactionsListBinding>(),
    TransactionsViewModel.TransactionsView,
    Injects<AppModule> {

    override fun getLayoutId(): Int = R.layout.transactions_fragment

    /**
     * Scoped to this fragment by the viewModels delegate.
     */
    override val viewModel: TransactionsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every scroll callback. At the bottom edge it calls loadTransactions, and
        // anywhere else it calls stopLoading, so either call can repeat many times in a row.
        binding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                when {
                    // canScrollVertically(1) is false once the list cannot move any further down.
                    !recyclerView.canScrollVertically(1) -> {
                        viewModel.loadTransactions()
                    }
                    else -> viewModel.stopLoading()
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        val moduleClass = AppModule::class
        val module = ModuleRegistry.modules[moduleClass]
        // A missing registry entry gives null, which also fails the is check, so both cases end in
        // ModuleNotFoundException.
        if (module !is AppModule) {
            throw ModuleNotFoundException("Module of type " + moduleClass.java.simpleName + " not found")
        }
        // This must come before any use of notificationManager or analytics, because their
        // required delegates read from the injected module.
        inject(module)
        super.onAttach(context)
    }

    private val notificationManager: SnackBarErrorReporter by required { router }
    private val analytics: AnalyticsLogger by required { analyticsLogger }

    /**
     * Logs the analytics event first, then hands a PDF intent built from the link to
     * isIntentHandled.
     */
    override fun openPdf(linkToPdf: String) {
        analytics.logEvent("view_payment_details_pdf")
        isIntentHandled(linkToPdf.toPdfIntent())
    }

    override fun showPdfError() {
        // Shows the generic error text with the error icon in a snackbar.
        notificationManager.showMessage(SnackBarMessage(
            message = getString(R.string.generic_error_message),
            iconResId = R.drawable.ic_snackbar_error
        )
        )
    }
}
