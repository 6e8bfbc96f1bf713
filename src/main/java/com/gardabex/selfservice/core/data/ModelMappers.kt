/*
 * Converts web-service models into core data types. Commuter price info is copied field by field.
 * The two vehicle-info shapes are both mapped onto one VehicleInfo, and each returns null unless
 * all its required fields are present.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.ws.model.CommuterPriceInfoModel
import com.gardabex.selfservice.ws.model.DmrVehicleInfo
import com.gardabex.selfservice.ws.model.NonDmrVehicleInfo

internal fun CommuterPriceInfoModel.toCommuterPriceInfo(): CommuterPriceInfo = CommuterPriceInfo(
    startDate = startDate,
    periodLength = periodLength,
    displayPrice = displayPrice,
    product = product
)

/**
 * Returns null if registration, countryCode, brand or model is null. The !! assertions below rely
 * on that takeIf check having passed.
 */
internal fun DmrVehicleInfo.fromDmrVehicleInfo(): VehicleInfo? = this
    .takeIf { it.registration != null && it.countryCode != null && it.brand != null && it.model != null }
    ?.let { VehicleInfo(
        licensePlate = it.registration!!,
        countryCode = it.countryCode!!,
        brand = it.brand!!,
        model = it.model!!,
        type = it.type,
        totalWeight = it.totalWeight
    ) }

/**
 * This source has no type or weight, so both are set to null. Unlike the DMR mapper, this one
 * passes inUse through.
 */
internal fun NonDmrVehicleInfo.fromNonDmrVehicleInfo(): VehicleInfo? = this
    .takeIf { it.carRegistrationNumber != null && it.brand != null && it.model != null && it.country != null }
    ?.let { VehicleInfo(
        licensePlate = it.carRegistrationNumber!!,
        countryCode = it.country!!,
        brand = it.brand!!,
        model = it.model!!,
        type = null,
        totalWeight = null,
        inUse = it.inUse
    ) }
