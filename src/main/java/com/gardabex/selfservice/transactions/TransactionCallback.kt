/*
 * Receives taps on transaction rows and on month action entries, each with its transaction.
 */
package com.gardabex.selfservice.transactions

import com.gardabex.selfservice.ws.model.EnrichedTransaction

interface TransactionCallback {
    fun onItemClicked(transaction: EnrichedTransaction)
    fun onActionClicked(transaction: EnrichedTransaction)
}
