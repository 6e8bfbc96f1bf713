package com.gardabex.selfservice.util

/**
 * A screen that may consume a back press: reading [isChecked] handles it and tells whether it did.
 */
interface Checkable {
    val isChecked: Boolean
}
