/*
 * Holds a server error message and optional code; toString prints "code: 'message'".
 */
package com.gardabex.selfservice.ws.model

data class Error(val message: String,
                 val code: ErrorCode?) {
    override fun toString(): String {
        return "$code: '$message'"
    }
}
