package com.gardabex.selfservice.discover

import android.content.Context
import com.gardabex.selfservice.R
import com.gardabex.selfservice.util.extensions.toImageBitmap
import com.gardabex.selfservice.ws.model.Category
import mapicons.MarkerIcon

internal class PinIconSet(context: Context) {
    /**
     * Each !! throws at construction if a drawable cannot be loaded, so a missing resource fails
     * immediately.
     */
    val locationPin = context.getDrawable(R.drawable.ic_location_dot)!!.toImageBitmap()
    val regularPin = context.getDrawable(R.drawable.ic_regular_pin)!!.toImageBitmap()
    val microPin = context.getDrawable(R.drawable.ic_micro_pin)!!.toImageBitmap()

    /**
     * Built for every Category value up front, so the lookup in getPinIcon cannot miss.
     */
    private val categoryPins: Map<Category, Pair<MarkerIcon, MarkerIcon>> =
        Category.values().associateWith { category -> category.createCategoryPins(context) }

    fun getPinIcon(category: Category, isSelected: Boolean): MarkerIcon = with(categoryPins[category]!!) { if (isSelected) first else second }
}

// First is the selected pin, second the regular one
private fun Category.createCategoryPins(context: Context): Pair<MarkerIcon, MarkerIcon> =
    context.getDrawable(selectedPinResId)!!.toImageBitmap() to
        context.getDrawable(pinResId)!!.toImageBitmap()
