/*
 * Builds VIEW intents from strings. A blank string yields null, and any exception while parsing
 * the URI or building the intent also becomes null.
 */
package com.gardabex.selfservice.util.extensions

import android.content.Intent
import android.net.Uri

fun String.blankToNull() = if(this.isBlank()) null else this

fun String.toViewIntent(): Intent? =
    blankToNull()?.let {
        try
        {
            Intent(Intent.ACTION_VIEW, Uri.parse(it))
        }
        catch (_ : Exception) { null } }

fun String.toPdfIntent(): Intent? =
    blankToNull()?.let {
        try
        {
            Intent(Intent.ACTION_VIEW).apply {
                // setDataAndType sets both values in one call, because setting the type alone
                // would clear the data and setting the data alone would clear the type.
                setDataAndType(Uri.parse(it), "application/pdf")
            }
        }
        catch (_ : Exception) { null } }
