package com.gardabex.selfservice.ws

import com.gardabex.selfservice.ws.model.Error

data class ApiResponse<T>(
        val data: T?,
        val error: Error?
) {

    val isSuccessful
        get() = error == null

    val hasData
        get() = data != null

    /**
     * Throws GardaBexApiException whenever data is null, even when error is also null.
     */
    val dataOrThrow: T
        get() = this.data ?: throw GardaBexApiException(this.error)

}
