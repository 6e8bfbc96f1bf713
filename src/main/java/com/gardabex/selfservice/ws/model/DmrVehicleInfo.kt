package com.gardabex.selfservice.ws.model

import ha.c_2

/**
 * Only statusUpdatedDate is non-null. Every other field may be null, so callers must handle each
 * one being absent.
 */
data class DmrVehicleInfo(
    val brand: String?,
    @c_2("fuel_type")
    val fuelType: String?,
    val model: String?,
    val registration: String?,
    @c_2("registration_status")
    val registrationStatus: String?,
    @c_2("registration_status_updated_date")
    val registrationStatusUpdatedDate: String?,
    @c_2("status_updated_date")
    val statusUpdatedDate: String,
    @c_2("total_weight")
    val totalWeight: Int?,
    val type: String?,
    @c_2("vehicle_class")
    val vehicleClass: String?,
    val vin: String?,
    @c_2("countrycode")
    val countryCode: String?,
    val axels: Int?,
    @c_2("vehicle_weight")
    val vehicleWeight: Int?,
    @c_2("towing_weight")
    val towingWeight: Int?,
    @c_2("towing_weight_brakes")
    val towingWeightBrakes: Int?,
    @c_2("particle_filter")
    val particleFilter: Boolean?,
    @c_2("vehicle_norm_number")
    val vehicleNormNumber: Int?,
    @c_2("vehicle_norm_name")
    val vehicleNormName: String?,
    @c_2("vehicle_norm_name_normalized")
    val vehicleNormNameNormalized: String?
)
