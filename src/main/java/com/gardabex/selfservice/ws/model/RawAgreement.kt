/*
 * Turns a loosely filled agreement record, where any field may be missing, into a checked
 * Agreement or CommuterAgreement, or null when it cannot be built.
 */
package com.gardabex.selfservice.ws.model

import com.gardabex.selfservice.util.extensions.blankToNull

data class RawAgreement(
    val operatorId: String? = null,
    val type: AgreementType? = null,
    val agreementCode: String? = null,
    val agreementName: String? = null,
    val autoRenew: Boolean? = null,
    val periods: CommuterPeriodsWrapper? = null
) {
    /**
     * Tries to cast this object into its [Agreement] wrapper.
     */
    fun validated(): Agreement? {
        // A blank or missing operator or agreement code rejects every type.
        return if (operatorId.isNullOrBlank() || agreementCode.isNullOrBlank()) {
            null
        } else if (type == AgreementType.COMMUTER && autoRenew == null) {
            null
        } else {
            if (type == AgreementType.SIMPLE) {
                Agreement(operatorId, agreementCode, agreementName?.blankToNull())
            } else if (type == AgreementType.COMMUTER) {
                // Missing periods give an empty list, and expired periods are dropped.
                CommuterAgreement(
                    autoRenew ?: false,
                    // Filter out expired periods
                    periods?.data?.filter { it.status != CommuterPeriodStatus.EXPIRED } ?: emptyList(),
                    operatorId,
                    agreementCode,
                    agreementName?.blankToNull()
                )
            } else {
                // A null type or any type other than SIMPLE or COMMUTER gives null.
                null
            }
        }
    }
}
