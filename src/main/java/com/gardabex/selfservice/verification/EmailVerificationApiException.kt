/*
 * Wraps the first error, converted by toError, in GardaBexApiException; a null or empty list
 * passes a null error.
 */
package com.gardabex.selfservice.verification

import com.gardabex.selfservice.verification.model.EVError
import com.gardabex.selfservice.ws.GardaBexApiException

class EmailVerificationApiException(errors: List<EVError>?) : GardaBexApiException(
    error = errors?.firstOrNull()?.toError()
)
