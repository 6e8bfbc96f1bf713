package com.gardabex.selfservice.util.extensions

import lb.m_2
import ob.b_2

/**
 * it.map builds a new List, so elements change from T to R.
 */
fun <T, R> m_2<out Iterable<T>>.mapEach(transform: (T) -> R): m_2<List<R>> = S { it.map(transform) }

fun b_2.ignoreResult() {}
