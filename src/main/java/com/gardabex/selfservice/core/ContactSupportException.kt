/*
 * Wraps an optional API Error in GardaBexApiException, and is open so other exceptions can extend
 * it.
 */
package com.gardabex.selfservice.core

import com.gardabex.selfservice.ws.GardaBexApiException
import com.gardabex.selfservice.ws.model.Error

open class ContactSupportException(e: Error?) : GardaBexApiException(e)
