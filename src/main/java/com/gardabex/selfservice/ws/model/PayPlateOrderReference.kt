/*
 * Pairs a non-null orderId with an optional reference.
 */
package com.gardabex.selfservice.ws.model

data class PayPlateOrderReference(val orderId: String, val reference: String?)
