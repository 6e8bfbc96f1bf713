/*
 * Builds every map pin bitmap once, when the class is constructed: three fixed pins plus a
 * selected and a regular pin for each Category value. getPinIcon then only looks up the prebuilt
 * descriptor. If any drawable resolves to null, the !! throws during construction.
 */
package com.gardabex.selfservice.discover

import android.content.Context
import com.gardabex.selfservice.R
import com.gardabex.selfservice.util.extensions.toBitmap
import com.gardabex.selfservice.ws.model.Category
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

internal class PinIconSet(context: Context) {
    val locationPin = context.getDrawable(R.drawable.ic_location_dot)!!.toBitmap().let(BitmapDescriptorFactory::fromBitmap)
    val regularPin = context.getDrawable(R.drawable.ic_regular_pin)!!.toBitmap().let(BitmapDescriptorFactory::fromBitmap)
    val microPin = context.getDrawable(R.drawable.ic_micro_pin)!!.toBitmap().let(BitmapDescriptorFactory::fromBitmap)

    /**
     * associateWith runs over all Category values, so every enum value present at construction has
     * a pair and the lookup in getPinIcon finds it.
     */
    private val categoryPins: Map<Category, Pair<BitmapDescriptor, BitmapDescriptor>> =
        Category.values().associateWith { category -> category.createCategoryPins(context) }

    /**
     * A selected pin gets the pair's first item and any other pin gets the second; for example,
     * Parking with isSelected true gives the bitmap from its selectedPinResId.
     */
    fun getPinIcon(category: Category, isSelected: Boolean): BitmapDescriptor = with(categoryPins[category]!!) { if (isSelected) first else second }
}

// First is the selected pin, second the regular one
private fun Category.createCategoryPins(context: Context): Pair<BitmapDescriptor, BitmapDescriptor> =
    context.getDrawable(selectedPinResId)!!.toBitmap().let(BitmapDescriptorFactory::fromBitmap) to
        context.getDrawable(pinResId)!!.toBitmap().let(BitmapDescriptorFactory::fromBitmap)
