package com.gardabex.selfservice.core.data

import android.net.Uri

class PendingUri {
    private var pendingUri: Uri? = null

    /**
     * Returns the stored uri and clears it, so it is handed out only once.
     */
    fun takePendingUri(): Uri? {
        val took = pendingUri
        pendingUri = null
        return took
    }

    /**
     * Overwrites any uri not yet taken; passing null discards it.
     */
    fun setPendingUri(uri: Uri?) {
        pendingUri = uri
    }
}
