/*
 * Describes a vehicle class with nullable id and title, plus a selectable flag.
 */
package com.gardabex.selfservice.ws.model

data class VehicleClass(
        val vehicleClassId: String?,

        val title: String?,

        val mayBeSelected: Boolean
)
