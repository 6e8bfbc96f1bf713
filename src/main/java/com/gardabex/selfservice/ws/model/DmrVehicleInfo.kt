/*
 * Holds one vehicle record read from JSON through Gson. Each property binds to a JSON key of the
 * same name, or to the snake_case key given by its @SerializedName annotation.
 */
package com.gardabex.selfservice.ws.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable except statusUpdatedDate, so callers must null-check the rest. The date
 * fields stay as raw strings and are never parsed here. countryCode binds to the key
 * "countrycode", which has no underscore.
 */
data class DmrVehicleInfo(
    val brand: String?,
    @SerializedName("fuel_type")
    val fuelType: String?,
    val model: String?,
    val registration: String?,
    @SerializedName("registration_status")
    val registrationStatus: String?,
    @SerializedName("registration_status_updated_date")
    val registrationStatusUpdatedDate: String?,
    @SerializedName("status_updated_date")
    val statusUpdatedDate: String,
    @SerializedName("total_weight")
    val totalWeight: Int?,
    val type: String?,
    @SerializedName("vehicle_class")
    val vehicleClass: String?,
    val vin: String?,
    @SerializedName("countrycode")
    val countryCode: String?,
    val axels: Int?,
    @SerializedName("vehicle_weight")
    val vehicleWeight: Int?,
    @SerializedName("towing_weight")
    val towingWeight: Int?,
    @SerializedName("towing_weight_brakes")
    val towingWeightBrakes: Int?,
    @SerializedName("particle_filter")
    val particleFilter: Boolean?,
    @SerializedName("vehicle_norm_number")
    val vehicleNormNumber: Int?,
    @SerializedName("vehicle_norm_name")
    val vehicleNormName: String?,
    @SerializedName("vehicle_norm_name_normalized")
    val vehicleNormNameNormalized: String?
)
