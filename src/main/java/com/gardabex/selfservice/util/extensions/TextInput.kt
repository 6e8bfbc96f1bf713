/*
 * Treats the field as empty when its text is null, empty or whitespace only.
 */
package com.gardabex.selfservice.util.extensions

import com.google.android.material.textfield.TextInputEditText

fun TextInputEditText.isEmptyText() = text == null || text?.isBlank() == true
