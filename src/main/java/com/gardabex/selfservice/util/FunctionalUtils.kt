package com.gardabex.selfservice.util

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * No-op callbacks for subscriptions whose results and errors are ignored.
 */
object FunctionalUtils {
    @JvmField
    val EMPTY_ACTION = Action {}

    @JvmStatic
    fun <T> emptyConsumer(): Consumer<T> = Consumer {}
}
