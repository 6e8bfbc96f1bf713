/*
 * Carries an unavailable-app title, description and link, and passes no API Error to its base.
 */
package com.gardabex.selfservice.core

import com.gardabex.selfservice.ws.GardaBexApiException

class AppUnavailableException(val title: String?, val description: String?, val url: String?) : GardaBexApiException(null)
