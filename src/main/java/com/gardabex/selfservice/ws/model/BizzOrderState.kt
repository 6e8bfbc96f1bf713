/*
 * Three order states that Gson matches by their exact constant names.
 */
package com.gardabex.selfservice.ws.model

enum class BizzOrderState {
    NEW_ORDER, SIGNUP_ORDER, REPLACEMENT
}
