/*
 * Holds a snack bar's text, an optional icon resource ID, and whether a close button is shown,
 * which is off by default.
 */
package com.gardabex.selfservice.core

data class SnackBarMessage(
    val message: String,
    val iconResId: Int? = null,
    val showCloseButton: Boolean = false
)
