/*
 * Describes a device for push registration; only token must be passed, since os and appVersion
 * have defaults.
 */
package com.gardabex.selfservice.ws.model

data class DeviceForPush(
    val os: String = "android",
    val appVersion: String = "259410",
    val token: String
)
