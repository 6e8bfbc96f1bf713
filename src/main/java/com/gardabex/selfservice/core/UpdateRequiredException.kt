package com.gardabex.selfservice.core

import com.gardabex.selfservice.ws.GardaBexApiException

/**
 * Carries the update title, text and link, with no API Error.
 */
class UpdateRequiredException(val title: String?, val description: String?, val url: String?) : GardaBexApiException(null)
