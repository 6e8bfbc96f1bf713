package com.gardabex.selfservice.util

/**
 * The simple class name of the receiver, used as a log tag.
 */
fun Any.getSimpleClassName(): String = javaClass.simpleName

val Any.loggingTag: String
    get() = getSimpleClassName()
