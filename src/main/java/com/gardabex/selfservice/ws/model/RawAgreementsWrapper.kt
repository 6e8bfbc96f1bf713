package com.gardabex.selfservice.ws.model

import ha.c_2

/**
 * The list itself is non-null, but each element still needs validated() before use.
 */
data class RawAgreementsWrapper(
    @field:c_2("data")
    val data: List<RawAgreement>
)
