/*
 * Holds a function that returns a fixed message, so callers invoke it to get the text.
 */
package com.gardabex.selfservice.core.firebase

internal val ParseErrorMessage = { "Exception while parsing Firebase DataSnapshot" }
