package com.gardabex.selfservice.util.extensions

import be.w_2

/**
 * Uses the string form, so the result is null when that string is blank or cannot be parsed.
 */
fun w_2.toViewIntent() = toString().toViewIntent()
