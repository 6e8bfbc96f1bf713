/*
 * The fixed message that SnackBarErrorReporter.emitClear emits to signal a clear.
 */
package com.gardabex.selfservice.core

val defaultMessage = SnackBarMessage(message = "-1")
