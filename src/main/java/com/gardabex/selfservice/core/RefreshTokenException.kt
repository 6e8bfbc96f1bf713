/*
 * Wraps the Error from the given ErrorResponse; domain has a default, so callers can pass
 * errorResponse alone by name.
 */
package com.gardabex.selfservice.core

import com.gardabex.selfservice.ws.GardaBexApiException
import com.gardabex.selfservice.ws.model.ErrorResponse

class RefreshTokenException(domain: String = "com.gardabex.selfservice.nonFatalError.refreshToken", errorResponse: ErrorResponse) : GardaBexApiException(errorResponse.error)
