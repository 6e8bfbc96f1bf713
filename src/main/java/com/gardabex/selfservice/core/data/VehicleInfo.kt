/*
 * Describes a vehicle; type, total weight and in-use status may be absent, defaulting to null.
 */
package com.gardabex.selfservice.core.data

data class VehicleInfo(
    val licensePlate: String,
    val countryCode: String,
    val brand: String,
    val model: String,
    val type: String? = null,
    val totalWeight: Int? = null,
    val inUse: Boolean? = null
)
