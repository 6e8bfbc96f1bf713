/*
 * Wraps a single Error as the body's error field.
 */
package com.gardabex.selfservice.ws.model

data class ErrorResponse(val error: Error)
