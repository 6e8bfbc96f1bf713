/*
 * Provides an empty composable for slots that render nothing.
 */
package com.gardabex.selfservice.core.compose.components

import androidx.compose.runtime.Composable

internal object PlaceholderComposables {
  val placeholderContent: @Composable () -> Unit = { /* No-op */ }
}
