/*
 * Turns one Identification into a unit row for the product status box. Its icons, colour and
 * status text come from the extension properties in UnitStatusResources. Taps on a row are
 * reported through UnitClickListener.
 */
package com.gardabex.selfservice.discover.helpers

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.gardabex.selfservice.util.ResourceStrings
import com.gardabex.selfservice.util.extensions.identificationDisplayName
import com.gardabex.selfservice.ws.model.Identification

data class ProductStatusUnitItem(
    val id : String,
    val name : String,
    @DrawableRes val typeIconResId : Int,
    @DrawableRes val statusIconResId : Int,
    @StringRes val statusTextResId : Int?,
    @ColorRes val statusTextColorResId : Int,
    val isClickable : Boolean
) {
    companion object {
        /**
         * A null display name becomes an empty string. Only units whose pending flag is false are
         * clickable.
         */
        fun fromIdentification(unit : Identification, stringRes: ResourceStrings) = ProductStatusUnitItem(
            id = unit.id,
            name = unit.identificationDisplayName(stringRes).orEmpty(),
            typeIconResId = unit.typeIconResId,
            statusIconResId = unit.statusIconResId,
            statusTextResId = unit.getStatusTextResId(),
            statusTextColorResId = unit.statusColorResId,
            isClickable = !unit.pending
        )
    }

    interface UnitClickListener {
        fun onUnitClicked(item : ProductStatusUnitItem)
    }
}
