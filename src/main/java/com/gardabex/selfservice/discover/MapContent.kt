/*
 * Holds what the map draws: its pins, the selected pin if there is one, and the pin size.
 */
package com.gardabex.selfservice.discover

internal data class MapContent(
    val pins: List<PinItemViewModel>,
    val selectedPin: PinItemViewModel?,
    val pinSize: PinSize
)
