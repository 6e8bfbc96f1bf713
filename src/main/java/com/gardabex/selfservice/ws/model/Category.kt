/*
 * Gives each category three drawables (menu entry, map pin, selected pin) and a sort position, and
 * turns lowercase string codes into categories.
 */
package com.gardabex.selfservice.ws.model

import androidx.annotation.DrawableRes
import com.gardabex.selfservice.R

/**
 * The sortOrder values run 0 to 5 in declaration order, so All always sorts last.
 */
enum class Category(@DrawableRes val menuResId: Int, @DrawableRes val pinResId: Int, @DrawableRes val selectedPinResId: Int, val sortOrder: Int) {

  Bridges(R.drawable.ic_category_bridges_insetted,
    R.drawable.ic_category_bridges_pin,
    R.drawable.ic_category_bridges_pin_selected,
    0),

  Ferries(R.drawable.ic_category_ferries_insetted,
    R.drawable.ic_category_ferries_pin,
    R.drawable.ic_category_ferries_pin_selected,
    1),

  CarCare(R.drawable.ic_category_car_care_insetted,
    R.drawable.ic_category_car_care_pin,
    R.drawable.ic_category_car_care_pin_selected,
    2),

  Parking(R.drawable.ic_category_parking_insetted,
    R.drawable.ic_category_parking_pin,
    R.drawable.ic_category_parking_pin_selected,
    3),

  Roads(R.drawable.ic_category_roads_insetted,
    R.drawable.ic_category_roads_pin,
    R.drawable.ic_category_roads_pin_selected,
    4),

  /**
   * All reuses one drawable in all three slots, so its menu entry, pin and selected pin look the
   * same.
   */
  All(R.drawable.ic_category_all,
    R.drawable.ic_category_all,
    R.drawable.ic_category_all,
    5);

  companion object {
    /**
     * Only exact, case-sensitive codes match. Anything else, such as "Bridge" or "bridges", falls
     * back to All instead of failing.
     */
    fun parse(value: String): Category {
      return when (value) {
        "bridge" -> Category.Bridges
        "parking" -> Category.Parking
        "car_care" -> Category.CarCare
        "road" -> Category.Roads
        "ferry" -> Category.Ferries
        else -> Category.All
      }
    }
  }
}
