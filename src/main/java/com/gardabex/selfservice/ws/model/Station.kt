/*
 * Holds three annotated text fields, each defaulting to empty rather than null.
 */
package com.gardabex.selfservice.ws.model

data class Station(
    val displayName: @SensitiveString String = "",
    val icon: @SensitiveString String = "",
    val id: @SensitiveString String = "",
)
