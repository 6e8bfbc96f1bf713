/*
 * Lists the three ways an offer can appear in a list.
 */
package com.gardabex.selfservice.ws.model

enum class OfferListDisplay {
    full_width,
    half_width,
    hidden
}
