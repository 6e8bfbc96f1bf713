/*
 * Maps an Identification's state, and for some states its concrete GardaBex or PayPlate type, to
 * the drawable, colour and string resources shown in unit rows. The state-based mappings have no
 * else branch, so each one must name every IdentificationState value.
 */
package com.gardabex.selfservice.discover.helpers

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.gardabex.selfservice.R
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.Identification
import com.gardabex.selfservice.ws.model.Identification.IdentificationState.*
import com.gardabex.selfservice.ws.model.PayPlate

/**
 * Only OK and EXPIRY_WARNING get the ok icon. READY_FOR_REPLACEMENT and BEING_REPLACED get the
 * warning icon even though statusColorResId colours them green.
 */
@get:DrawableRes
val Identification.statusIconResId : Int get() = when (this.state) {
    OK, EXPIRY_WARNING -> R.drawable.ic_discover_status_ok
    READY_FOR_REPLACEMENT,
    PENDING, BLOCKED, EXPIRY_BLOCKED, BEING_REPLACED, DISABLED, PLACEHOLDER, CREDIT_CARD_BLOCKED -> R.drawable.ic_discover_status_warning
}

@get:ColorRes
val Identification.statusColorResId : Int get() = when (this.state) {
    OK, EXPIRY_WARNING, READY_FOR_REPLACEMENT, BEING_REPLACED -> R.color.bottleGreen
    PENDING, BLOCKED, EXPIRY_BLOCKED, DISABLED, PLACEHOLDER, CREDIT_CARD_BLOCKED -> R.color.warning_red
}

/**
 * Returns null for OK and PLACEHOLDER. It also returns null for PENDING, BLOCKED and DISABLED when
 * the unit is neither GardaBex nor PayPlate, and that null passes straight into
 * ProductStatusUnitItem.statusTextResId.
 */
@StringRes
fun Identification.getStatusTextResId() : Int? = when (this.state) {
    OK, PLACEHOLDER -> null
    EXPIRY_WARNING -> R.string.discover_unit_list_expiry_warning
    READY_FOR_REPLACEMENT -> R.string.bizz_tile_ready_for_replacement
    BEING_REPLACED-> R.string.bizz_tile_being_replaced
    // PENDING, BLOCKED and DISABLED each pick a type-specific string. The other states use one
    // string shared by all unit types.
    PENDING -> when (this) {
        is GardaBex -> R.string.discover_unit_list_gardabex_pending
        is PayPlate -> R.string.discover_unit_list_payplate_pending
        else -> null
    }
    EXPIRY_BLOCKED -> R.string.discover_unit_list_expiry_blocked
    CREDIT_CARD_BLOCKED -> R.string.discover_unit_list_credit_card_blocked
    BLOCKED -> when (this) {
        is GardaBex -> R.string.discover_unit_list_gardabex_blocked
        is PayPlate -> R.string.discover_unit_list_payplate_blocked
        else -> null
    }
    DISABLED -> when (this) {
        is GardaBex -> R.string.discover_unit_list_gardabex_disabled
        is PayPlate -> R.string.discover_unit_list_payplate_disabled
        else -> null
    }
}

/**
 * Types other than GardaBex and PayPlate get the empty drawable instead of a logo.
 */
@get:DrawableRes
val Identification.typeIconResId : Int get() = when (this) {
    is GardaBex -> R.drawable.ic_logo_bb_simple_dark
    is PayPlate -> R.drawable.ic_logo_pbp_simple_dark
    else -> R.drawable.empty
}
