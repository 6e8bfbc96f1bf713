/*
 * Describes one transaction for display, joining its time, texts, price and PDF link with an icon
 * key that getIconRes turns into a drawable resource.
 */
package com.gardabex.selfservice.ws.model

import com.gardabex.selfservice.R

import org.threeten.bp.ZonedDateTime

/**
 * dateTime is a threetenbp ZonedDateTime, so it carries its zone. price, icon and linkToPdf must
 * always be given. The three descriptive texts default to null when omitted.
 */
data class EnrichedTransaction(
    val dateTime: ZonedDateTime,
    val description: String? = null,
    val operatorName: String? = null,
    val identificationName: String? = null,
    val price: String,
    val icon: String,
    val linkToPdf: String
) {

    /**
     * Compares the whole icon string exactly and case-sensitively, never by prefix. So
     * "parking_billund" gives ic_parking_billund, while "parking_aarhus" or "Parking" drop to else
     * and give ic_unknown. Any key without a branch also ends at ic_unknown, and so does
     * "unknown".
     */
    fun getIconRes(): Int = when (icon) {
        "ferry_rodby_puttgarten" -> R.drawable.ic_ferry_rodby_puttgarten
        "ferry_gedser_rostock" -> R.drawable.ic_ferry_gedser_rostock
        "ferry_als" -> R.drawable.ic_ferry_als
        "ferry_aalborg_egholm" -> R.drawable.ic_ferry_aalborg_egholm
        "ferry_ystad_ronne" -> R.drawable.ic_ferry_ystad_ronne
        "ferry_koge_ronne" -> R.drawable.ic_ferry_koge_ronne
        "ferry_koge_ronne_sassnitz" -> R.drawable.ic_ferry_koge_ronne_sassnitz
        "ferry_molslinien" -> R.drawable.ic_ferry_molslinien
        "ferry_ystad_ronne_bornholmslinien" -> R.drawable.ic_ferry_ystad_ronne_bornholmslinien
        "ferry_hals_egense" -> R.drawable.ic_ferry_hals_egense
        "ferry_helsinor_helsingborg" -> R.drawable.ic_ferry_helsinor_helsingborg
        "ferry_fano" -> R.drawable.ic_ferry_fano
        "ferry_langeland" -> R.drawable.ic_ferry_langeland
        "ferry_laesoe" -> R.drawable.ic_ferry_laeso
        "ferry_samso" -> R.drawable.ic_ferry_samso
        "storebaeltsbroen" -> R.drawable.ic_storebaeltsbroen
        "oresundsbron" -> R.drawable.ic_oresundsbron
        "road" -> R.drawable.ic_road
        "bridge" -> R.drawable.ic_bridge_fallback
        "parking_copenhagen" -> R.drawable.ic_parking_copenhagen
        "parking_billund" -> R.drawable.ic_parking_billund
        "parking" -> R.drawable.ic_parking_fallback
        "payment" -> R.drawable.ic_payment
        "ferry" -> R.drawable.ic_ferry_fallback
        "bridge_queen_mary" -> R.drawable.ic_bridge_queen_mary
        "wash_world" -> R.drawable.ic_car_care_wash_world
        "unknown" -> R.drawable.ic_unknown
        else -> R.drawable.ic_unknown
    }

}
