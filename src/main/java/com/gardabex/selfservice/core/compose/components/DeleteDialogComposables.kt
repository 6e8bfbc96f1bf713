/*
 * Holds composable text slots for dialogs about deleting a future period or leaving unsaved work;
 * each lambda shows one string resource in a Text.
 */
package com.gardabex.selfservice.core.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.gardabex.selfservice.R

internal object DeleteDialogComposables {
  /**
   * The RowScope receiver lets these lambdas be passed directly to slots that run in a row, such
   * as Material Button content.
   */
  val deleteTitleText: @Composable (RowScope.() -> Unit) =
    { Text(text = stringResource(R.string.gardabex_commute_admin_future_period_delete_title)) }

  val deletionText: @Composable () -> Unit =
    { Text(text = stringResource(R.string.gardabex_commute_admin_future_period_deletion)) }

  val unsavedWorkText: @Composable () -> Unit =
    { Text(text = stringResource(R.string.gardabex_commute_admin_unsaved_work)) }

  val cancelButtonText: @Composable (RowScope.() -> Unit) =
    { Text(text = stringResource(R.string.gardabex_commute_admin_abort_cancel_button)) }

  /**
   * Reads the same string resource as cancelButtonText, so both buttons show identical text.
   */
  val abortButtonText: @Composable (RowScope.() -> Unit) =
    { Text(text = stringResource(R.string.gardabex_commute_admin_abort_cancel_button)) }

  val saveButtonText: @Composable (RowScope.() -> Unit) =
    { Text(text = stringResource(R.string.gardabex_commute_admin_save_button)) }
}
