/*
 * Shows the account's transactions grouped by month, with an empty state when there are none. In
 * init the view model injects its module, then subscribes on the main thread to the manager's
 * enrichedTransactions stream. Each emission rebuilds the adapter's items as month headers, action
 * items, rows and one trailing loading footer. Row clicks open a PDF through the command target,
 * and action clicks first request the month's specification. Paging through loadTransactions
 * drives both isLoading and the footer's own flag.
 */
package com.gardabex.selfservice.transactions

import android.view.View
import androidx.lifecycle.ViewModel
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleNotFoundException
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.transactions.TransactionItem.LoadingItem
import com.gardabex.selfservice.transactions.TransactionItem.MonthHeaderItem
import com.gardabex.selfservice.transactions.TransactionItem
import com.gardabex.selfservice.transactions.TransactionItem.TransactionRowItem
import com.gardabex.selfservice.util.formatDate
import com.gardabex.selfservice.ws.model.EnrichedTransaction
import com.gardabex.selfservice.ws.model.PdfSpecificationResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required
import app.mvvm.ActivatableOwner
import app.mvvm.BindableOwner
import app.mvvm.CommandHandler
import app.mvvm.DisposableOwner
import io.reactivex.disposables.Disposable
import org.threeten.bp.ZonedDateTime

class TransactionsViewModel : ViewModel(),
    CommandHandler<TransactionsViewModel.TransactionsView>,
    BindableOwner,
    DisposableOwner,
    ActivatableOwner,
    Injects<CombinedModule>,
    TransactionCallback {

    /**
     * Both delegates resolve from the module passed to inject in init, so neither may be read
     * before that call.
     */
    private val logger by required { getLoggerForTag(TransactionsViewModel::class.java.name) }
    private val transactionsManager by required { transactionsManager }

    var emptyStateVisibility by bindable(View.GONE, BR.emptyStateVisibility)
    var listVisibility by bindable(View.VISIBLE, BR.listVisibility)
    var isLoading: Boolean by bindable(false, BR.loading)
    /**
     * Footer of the last built list, whose flag the loading callbacks switch; it is null before
     * the first non-empty list.
     */
    var currentSection: LoadingItem? = null

    val adapter = TransactionsAdapter()

    init {
        // Throws ModuleNotFoundException when the registry holds no CombinedModule; inject must
        // also run before the subscription below, which reads transactionsManager.
        val module = ModuleRegistry.modules[CombinedModule::class]
        if (module !is CombinedModule) {
            throw ModuleNotFoundException("Module of type ${CombinedModule::class.java.simpleName} not found")
        }
        inject(module)
        transactionsManager.enrichedTransactions
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onTransactionsLoaded)
            .disposeOnDestroy
    }

    private fun onTransactionsLoaded(list: List<EnrichedTransaction>) {
        // Cleared first so that an empty emission leaves no stale footer to mark as loading.
        currentSection = null
        populateList(list)
    }

    private fun populateList(list: List<EnrichedTransaction>) {
        // An empty list only swaps visibility; the adapter keeps its previous items.
        if (list.isEmpty()) {
            emptyStateVisibility = View.VISIBLE
            listVisibility = View.GONE
        } else {
            emptyStateVisibility = View.GONE
            listVisibility = View.VISIBLE
            val items = mutableListOf<TransactionItem>()
            // Example with no current month, for Mar 5, Mar 2 and Feb 28: header(0), action,
            // row(0), row(0), header(2), action, row(2), footer(2); later headers take the
            // transaction index, while the first takes items.size, which is zero.
            var curMonth = list[0].dateTime.monthValue
            items.add(MonthHeaderItem(items.size, list[0]))
            val thisMonth = ZonedDateTime.now().formatDate("yyyy-MM")
            val currentMonth = thisMonth == list[0].dateTime.formatDate("yyyy-MM")
            // A month that has ended offers its specification under its header; only the first
            // header can be the current month.
            if (!currentMonth) items.add(TransactionItem.TransactionActionItem.forMonth(list[0], this))
            // Rows point at the index of the month header they belong to
            var headerIndex = 0
            list.forEachIndexed { index, transaction ->
                val month = transaction.dateTime.monthValue
                // Only monthValue is compared, so a new header starts whenever the month number
                // differs from the previous transaction's.
                if (curMonth != month) {
                    items.add(MonthHeaderItem(index, transaction))
                    items.add(TransactionItem.TransactionActionItem.forMonth(transaction, this))
                    headerIndex = index
                    curMonth = month
                }
                items.add(TransactionRowItem(headerIndex, transaction, this))
            }
            val footer = LoadingItem(headerIndex, list.last())
            items.add(footer)
            currentSection = footer

            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }

    override fun onItemClicked(enrichedTransaction: EnrichedTransaction) {
        // Needs an attached view, since !! throws when command is null; the PDF callbacks below
        // skip a null command instead.
        command!!.openPdf(enrichedTransaction.linkToPdf)
    }

    override fun onActionClicked(enrichedTransaction: EnrichedTransaction) {
        // The month is sent as a year-month string built from the transaction's date.
        transactionsManager.requestPdfSpecification(enrichedTransaction.dateTime.formatDate("yyyy-MM"))
            // The command target is read on the main thread only.
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onPdfResponse, ::onPdfError)
            .disposeOnClear
    }

    private fun onPdfResponse(response: PdfSpecificationResponse) {
        command?.openPdf(response.linkToPdf)
    }

    private fun onPdfError(t: Throwable) {
        command?.showPdfError()
    }

    /**
     * Clears only the view model's flag; the footer keeps its own.
     */
    fun stopLoading() {
        isLoading = false
    }

    private fun onLoadingStarted(disposable: Disposable) {
        // When the manager reports the end was reached, no loading state is shown.
        if (!transactionsManager.hasReachedEnd()) {
            isLoading = true
            currentSection?.isLoading = isLoading
        }
    }

    /**
     * doFinally runs this on completion, error or disposal, so the indicator is cleared after
     * every fetch.
     */
    private fun onLoadingFinished() {
        isLoading = false
        currentSection?.isLoading = isLoading
    }

    fun loadTransactions() {
        // Fetch errors are only logged; the subscription is released through disposeOnClear.
        transactionsManager.fetchTransactions()
            .doOnSubscribe (::onLoadingStarted)
            .doFinally (::onLoadingFinished)
            .subscribeBy(onError = { logger.error("Failed to fetch transactions: $it") }).disposeOnClear
    }

    override fun activate() {
        super.activate()
        // Unlike loadTransactions, this fetch sets no loading state.
        transactionsManager.fetchTransactions().subscribeBy(onError = { logger.error("Failed to fetch transactions: $it") }).disposeOnClear
    }

    interface TransactionsView {
        fun openPdf(link: String)
        fun showPdfError()
    }
}
