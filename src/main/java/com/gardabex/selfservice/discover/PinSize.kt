/*
 * Sizes a map pin can be drawn at: Category, Small or Micro.
 */
package com.gardabex.selfservice.discover

internal enum class PinSize {
    Category, Small, Micro
}
