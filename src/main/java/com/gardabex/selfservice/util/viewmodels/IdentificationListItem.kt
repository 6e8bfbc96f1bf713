/*
 * Turns an Identification into the texts, colours and resources a list tile shows, plus a click
 * callback that hands the identification back. The constructor is private, so only the two nested
 * classes can extend it. Each nested class fills the status, detail, plate and watermark values
 * from its own model type. The shared values are read from the Identification. Every value is
 * computed once at construction, so a changed model needs a new item.
 */
package com.gardabex.selfservice.util.viewmodels

import android.text.style.ForegroundColorSpan

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.LocaleManager
import com.gardabex.selfservice.core.data.DisplayArea
import com.gardabex.selfservice.util.ColorResolver
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.extensions.bizzStateText
import com.gardabex.selfservice.util.extensions.buildSubscriptionStatusText
import com.gardabex.selfservice.util.extensions.identificationDisplayName
import com.gardabex.selfservice.util.extensions.payPlateStateText
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.Identification
import com.gardabex.selfservice.ws.model.PayPlate

abstract class IdentificationListItem private constructor(
    stringResources: ResourceStrings,
    private val identification: Identification,
    private val onClick: (Identification) -> Unit
) {
    val pending: Boolean = identification.pending
    abstract val statusText: CharSequence
    /**
     * Falls back to an empty title when the display name is null.
     */
    val title: String = identification.identificationDisplayName(stringResources).orEmpty()
    abstract val detailText: String
    abstract val plateText: String

    @get:DrawableRes val iconRes: Int = identification.iconRes
    @get:ColorInt val titleTextColor: Int = identification.titleTextColor
    @get:ColorInt val stateTextColor: Int = identification.stateTextColor
    @get:DrawableRes abstract val watermarkRes: Int

    /**
     * Hands back the same Identification the item was built from.
     */
    fun performClick() { onClick(identification) }

    class GardaBexItem(
        localeManager: LocaleManager,
        colorResources: ColorResolver,
        stringResources: ResourceStrings,
        gardabex: GardaBex,
        onclick: (Identification) -> Unit
    ): IdentificationListItem(stringResources, gardabex, onclick) {
        override val watermarkRes: Int = R.drawable.ic_bizz_boxed
        /**
         * A commuter agreement switches the tile to the subscription status text built for
         * DisplayArea.TILE, with a span coloured by R.color.warning_red. Otherwise the state text
         * is formatted with the current locale.
         */
        override val statusText =
            if (gardabex.hasCommuterAgreement)
                gardabex.buildSubscriptionStatusText(
                    statusArea = DisplayArea.TILE,
                    stringRes = stringResources,
                    span = ForegroundColorSpan(colorResources.getColor(R.color.warning_red))
                )
            else gardabex.bizzStateText(stringResources, localeManager.locale)
        override val detailText: String = stringResources.getFormattedString(R.string.device_list_bro_bizz_number, gardabex.gardaBexNumber)
        /**
         * With no registration number, the input_license_plate string fills the plate line
         * instead.
         */
        override val plateText: String = stringResources.getFormattedString(
            R.string.device_list_licenses_plate,
            gardabex.carRegistrationNumber ?: stringResources.getString(R.string.input_license_plate)
        )
    }

    class PayPlateItem(
        localeManager: LocaleManager,
        stringResources: ResourceStrings,
        payPlate: PayPlate,
        onclick: (Identification) -> Unit
    ): IdentificationListItem(stringResources, payPlate, onclick) {
        override val watermarkRes: Int = R.drawable.ic_pay_plate_watermark
        /**
         * A pending plate shows a fixed pending string in place of its state text.
         */
        override val statusText =
            if (payPlate.pending)
                stringResources.getString(R.string.payplate_tile_pending_large)
            else payPlate.payPlateStateText(stringResources, localeManager.locale)
        /**
         * A null vehicle model or registration becomes an empty string, so the format strings
         * still get their argument.
         */
        override val detailText: String = stringResources.getFormattedString(
            R.string.payplate_vehicle_model, payPlate.vehicleModel ?: ""
        )
        override val plateText: String = stringResources.getFormattedString(
            R.string.payplate_license_plate, payPlate.carRegistrationNumber ?: ""
        )
    }
}
