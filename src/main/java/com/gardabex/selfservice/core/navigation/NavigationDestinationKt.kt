/*
 * Copies any NavDirections' action id and arguments into a parcelable NavigationDestination.
 */
package com.gardabex.selfservice.core.navigation

import androidx.navigation.NavDirections

fun NavDirections.toNavigationDestination() = NavigationDestination(
    actionId,
    arguments
)
