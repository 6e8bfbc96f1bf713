/*
 * Wraps an optional API Error by handing it unchanged to GardaBexApiException.
 */
package com.gardabex.selfservice.core

import com.gardabex.selfservice.ws.GardaBexApiException
import com.gardabex.selfservice.ws.model.Error

class BlockedUserException(e: Error?) : GardaBexApiException(e)
