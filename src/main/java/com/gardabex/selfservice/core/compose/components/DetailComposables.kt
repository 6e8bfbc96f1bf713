/*
 * Supplies shared composable slots for detail screens: an empty slot, a centred section header in
 * the themed h6 style, and back and cancel icons tinted with the theme's primary colour.
 */
package com.gardabex.selfservice.core.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gardabex.selfservice.R
import com.gardabex.selfservice.core.compose.theme.themedTextStyle

internal object DetailComposables {
  /**
   * Renders nothing, for slots that must be filled but stay empty.
   */
  val emptyContent: @Composable () -> Unit = { /* No-op */ }

  /**
   * The text fills the width minus 20 dp at the end, so its centre sits 10 dp left of the row's
   * middle.
   */
  val sectionHeader: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.gardabex_commute_section_header),
      modifier = Modifier
        .fillMaxWidth()
        .padding(end = 20.dp),
      textAlign = TextAlign.Center,
      style = themedTextStyle(MaterialTheme.typography.h6),
    )
  }

  val backIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_back),
      contentDescription = "Back",
      tint = MaterialTheme.colors.primary,
    )
  }

  val cancelIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_close_green),
      contentDescription = "Cancel",
      tint = MaterialTheme.colors.primary,
    )
  }
}
