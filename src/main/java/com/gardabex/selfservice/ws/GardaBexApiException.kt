/*
 * Unchecked exception carrying the server Error, with error.toString() in its message even when
 * null.
 */
package com.gardabex.selfservice.ws

import com.gardabex.selfservice.ws.model.Error

open class GardaBexApiException(
        val error: Error?
) : RuntimeException("Server response: ${error.toString()}")
