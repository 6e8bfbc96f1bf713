/*
 * Gives any Context a LayoutInflater through LayoutInflater.from, so contexts other than an
 * Activity can use the same call.
 */
package com.gardabex.selfservice.util.extensions

import android.content.Context
import android.view.LayoutInflater

fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)
