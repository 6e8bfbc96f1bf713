package com.gardabex.selfservice.core

/**
 * Only message is required; by default there is no icon and no close button.
 */
data class SnackBarMessage(
    val message: String,
    val iconResId: Int? = null,
    val showCloseButton: Boolean = false
)
