/*
 * Pairs a Product with its unit, agreement and combined tile states so the four travel together as
 * one value.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.model.AgreementState
import com.gardabex.selfservice.model.CombinedState
import com.gardabex.selfservice.model.ProductState
import com.gardabex.selfservice.ws.model.Product

data class StatefulProduct(
        val product: Product,
        val unitState: ProductState,
        val agreementState: AgreementState,
        val tileState: CombinedState
)
