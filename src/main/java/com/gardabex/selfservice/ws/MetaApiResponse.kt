package com.gardabex.selfservice.ws

import com.gardabex.selfservice.ws.model.Error

/**
 * Self-service API response container which
 * contains Data or Error, and Meta.
 */
data class MetaApiResponse<T, M>(
        val data: T?,
        val error: Error?,
        val meta: M?
) {

    /**
     * True whenever error is null, so data may still be absent.
     */
    val isSuccessful: Boolean
        get() = error == null

    val hasData: Boolean
        get() = data != null

    /**
     * Throws when data is null even if error is also null; the exception then carries a null
     * error.
     */
    val dataOrThrow: T
        get() = data ?: throw GardaBexApiException(error)

    val metaOrThrow: M
        get() = meta ?: throw GardaBexApiException(error)
}
