/*
 * Vehicle details with nullable registration, country, brand and model, plus a required inUse
 * flag.
 */
package com.gardabex.selfservice.ws.model

data class NonDmrVehicleInfo(val carRegistrationNumber: String?,
                             val country: String?,
                             val brand: String?,
                             val model: String?,
                             val inUse: Boolean,
)
