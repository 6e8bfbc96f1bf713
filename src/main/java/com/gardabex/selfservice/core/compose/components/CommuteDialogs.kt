/*
 * Compose AlertDialog wrappers for confirming or abandoning an action; each only wires the
 * caller's callbacks to its buttons and its dismiss request, and none holds state.
 * AbortCommuteDialog picks all four of its texts from string resources by AccountType, while the
 * other two take their button and title content from DeleteDialogComposables. Tapping outside a
 * dialog or pressing back calls onDismiss in all three.
 */
package com.gardabex.selfservice.core.compose.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.gardabex.selfservice.R

@Composable
fun AbortCommuteDialog(
    type: AccountType,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Any type other than SIGN_UP, not only an admin one, gets the admin set of strings, and the
    // same test is repeated for each of the four texts, so a new AccountType needs no change here
    // to get admin wording.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onConfirm,
            ) {
                Text(
                    text = stringResource(
                        if (type == AccountType.SIGN_UP) R.string.gardabex_commute_abort_signup_continue_button
                        else R.string.gardabex_commute_admin_abort_confirm_button
                    )
                )
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
            ) {
                Text(
                    text = stringResource(
                        if (type == AccountType.SIGN_UP) R.string.gardabex_commute_abort_signup_cancel_button
                        else R.string.gardabex_commute_admin_abort_cancel_button
                    )
                )
            }
        },
        title = {
            Text(
                text = stringResource(
                    if (type == AccountType.SIGN_UP) R.string.gardabex_commute_abort_signup_title
                    else R.string.gardabex_commute_admin_abort_title
                )
            )
        },
        text = {
            Text(
                text = stringResource(
                    if (type == AccountType.SIGN_UP) R.string.gardabex_commute_abort_signup_text
                    else R.string.gardabex_commute_admin_abort_text
                )
            )
        },
    )
}

@Composable
fun ThreeButtonDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // Only a confirm and a cancel button are shown; onCancel is kept apart from onDismiss so the
    // cancel button can act differently from tapping outside the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm, content = DeleteDialogComposables.saveButtonText)
        },
        dismissButton = {
            TextButton(onClick = onCancel, content = DeleteDialogComposables.cancelButtonText)
        },
        title = DeleteDialogComposables.unsavedWorkText
    )
}

@Composable
fun SimpleConfirmDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Here the dismiss button and an outside tap both call onDismiss, so the caller cannot tell
    // them apart.
    AlertDialog(onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm, content = DeleteDialogComposables.deleteTitleText)
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = DeleteDialogComposables.abortButtonText)
        },
        title = DeleteDialogComposables.deletionText)
}
