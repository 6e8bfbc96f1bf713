/*
 * Models the entries of the transaction list as observable data-binding view models. Each entry
 * carries a viewType given by its creator and a title; row, header and loading entries take their
 * title from their transaction's date as month and year, while the action entry has type 0 and no
 * title. Row and action entries pass taps to a TransactionCallback along with their transaction.
 */
package com.gardabex.selfservice.transactions

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.util.bindValue
import com.gardabex.selfservice.util.formatDate
import com.gardabex.selfservice.ws.model.EnrichedTransaction

sealed class TransactionItem(
    val viewType: Int,
    val title: String?
) : BaseObservable() {

    class TransactionRowItem(
        viewType: Int,
        private val transaction: EnrichedTransaction,
        private val callback: TransactionCallback
    ) : TransactionItem(viewType, transaction.dateTime.formatDate("MMMM yyyy")) {

        /**
         * Full timestamp for the row: hours and minutes, then day, short month and year, separated
         * by slashes.
         */
        val dateTimeText: String = transaction.dateTime.formatDate("HH:mm / dd. MMM / yyyy")
        val price: String = transaction.price
        val description: String? = transaction.description
        val operatorName: String? = transaction.operatorName
        val identificationName: String? = transaction.identificationName
        val iconRes: Int = transaction.getIconRes()

        fun onClick() = callback.onItemClicked(transaction)
    }

    class MonthHeaderItem(
        viewType: Int,
        transaction: EnrichedTransaction
    ) : TransactionItem(viewType, transaction.dateTime.formatDate("MMMM yyyy")) {
        /**
         * Uses the same pattern as the inherited title, so monthTitle and title hold the same
         * text.
         */
        val monthTitle: String = transaction.dateTime.formatDate("MMMM yyyy")
    }

    class LoadingItem(viewType: Int, transaction: EnrichedTransaction) :
        TransactionItem(viewType, transaction.dateTime.formatDate("MMMM yyyy")) {

        /**
         * Starts as true and changes through showLoading; the value is stored through bindValue
         * under the BR.loading id.
         */
        @get:Bindable
        var isLoading: Boolean by bindValue(true, BR.loading)

        fun showLoading(loading: Boolean) {
            isLoading = loading
        }
    }

    /**
     * The constructor is protected, so instances come from forMonth, which sets both lateinit
     * fields before returning; onActionClick depends on that.
     */
    class TransactionActionItem protected constructor() : TransactionItem(0, null) {

        private lateinit var transaction: EnrichedTransaction
        private lateinit var callback: TransactionCallback
        /**
         * Set only in forMonth, to the month and year of the transaction.
         */
        var label: String? = null
            private set

        fun onActionClick() {
            callback.onActionClicked(transaction)
        }

        companion object {
            /**
             * The action for the month of [transaction], labelled with that month.
             */
            fun forMonth(transaction: EnrichedTransaction, callback: TransactionCallback) =
                TransactionActionItem().also {
                    it.transaction = transaction
                    it.callback = callback
                    it.label = transaction.dateTime.formatDate("MMMM yyyy")
                }
        }
    }
}
