/*
 * Small RxJava helpers: mapEach transforms each element of every emitted collection, and
 * ignoreResult discards a Disposable.
 */
package com.gardabex.selfservice.util.extensions

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Each emission becomes a new list in the source's iteration order, and an empty collection gives
 * an empty list.
 */
fun <T, R> Observable<out Iterable<T>>.mapEach(transform: (T) -> R): Observable<List<R>> = map { it.map(transform) }

fun Disposable.ignoreResult() {}
