/*
 * Pairs an agreement with its operator as one immutable value, compared by both fields.
 */
package com.gardabex.selfservice.model

import com.gardabex.selfservice.ws.model.Agreement
import com.gardabex.selfservice.ws.model.Operator

data class EnrichedAgreement(val agreement: Agreement, val operator: Operator)
