package com.gardabex.selfservice.util

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Completes once after [millis] milliseconds, on the main thread.
 */
fun mainThreadTimer(millis: Long): Completable =
    Completable.timer(millis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
