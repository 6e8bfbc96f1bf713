/*
 * Response envelope: getDataOrThrow returns data.attributes, or throws
 * EmailVerificationApiException built from errors when data is null.
 */
package com.gardabex.selfservice.verification

import com.gardabex.selfservice.verification.model.EVError

data class EmailVerificationApiResponse<T>(
    val data: DataObject<T>?,
    val errors: List<EVError>?
) {
    fun getDataOrThrow(): T {
        return data?.attributes ?: throw EmailVerificationApiException(errors)
    }

    data class DataObject<out T>(val attributes: T)
}
