/*
 * Supplies one device location as an RxJava Single, preferring the fused provider's cached fix and
 * otherwise waiting for a live high-accuracy fix. currentLocation reads lastKnownLocation and
 * passes the result to resolveLocation. resolveLocation either returns the cached fix or
 * subscribes to requestLocationUpdates and keeps the first non-empty result. Play services Task
 * and callback events are bridged into Rx emitters, and a missing fix is carried as an empty
 * Option rather than an error. Lint permission checks are suppressed, so callers must already hold
 * location permission before subscribing.
 */
package com.gardabex.selfservice.core

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.SystemClock
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import app.option.Option
import app.option.toOption
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.functions.Predicate
import mu.KLogger
import java.util.concurrent.TimeUnit

@SuppressLint("MissingPermission")
class LocationTracker(
    context: Context,
    private val logger: KLogger
) {
    private val fusedClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * The getter builds a new Single on each access, so every subscription queries lastLocation
     * again and may start live updates.
     */
    val currentLocation: Single<Location>
        get() = lastKnownLocation.flatMap { resolveLocation(it) }

    // Reuses the last known fix when it is fresh enough, otherwise waits for a new one.
    private fun resolveLocation(location: Option<Location>): Single<Location> =
        when {
            // Example: a cached fix with 50 m accuracy that is 3 minutes old is returned as is,
            // while one with 150 m accuracy or one 12 minutes old triggers a live request.
            location is Option.Some && freshLocationPredicate.test(location.value) ->
                Single.just(location.value)

            else -> requestSingleLocation()
        }

    /**
     * Once take(1) receives the first fix, it disposes the upstream. That runs the cancellable set
     * in startUpdates, so live updates stop after one fix.
     */
    private fun requestSingleLocation(): Single<Location> =
        requestLocationUpdates(createRequest())
            .filter(::isLocationPresent)
            .map(::unwrapLocation)
            .take(1)
            .firstOrError()

    private fun isLocationPresent(location: Option<Location>): Boolean =
        location is Option.Some

    /**
     * The cast cannot fail here because the isLocationPresent filter runs first.
     */
    private fun unwrapLocation(location: Option<Location>): Location =
        (location as Option.Some).value

    val lastKnownLocation: Single<Option<Location>>
        get() = Single.create(::emitLastKnownLocation)

    private fun emitLastKnownLocation(emitter: SingleEmitter<Option<Location>>) {
        fusedClient.lastLocation
            .addOnSuccessListener { location -> onLastLocation(emitter, location) }
            .addOnFailureListener { throwable -> onLastLocationError(emitter, throwable) }
    }

    private fun onLastLocation(
        emitter: SingleEmitter<Option<Location>>,
        location: Location?
    ) {
        // The Task listener can fire after the subscriber has gone away, so nothing is emitted
        // into a disposed emitter.
        if (!emitter.isDisposed) {
            emitter.onSuccess(location.toOption())
        }
    }

    private fun onLastLocationError(
        emitter: SingleEmitter<Option<Location>>,
        throwable: Exception
    ) {
        if (!emitter.isDisposed) {
            emitter.onError(throwable)
        }
    }

    private fun requestLocationUpdates(locationRequest: LocationRequest) =
        Observable.create<Option<Location>>({ emitter ->
            startUpdates(locationRequest, emitter)
        })

    private fun startUpdates(
        locationRequest: LocationRequest,
        emitter: ObservableEmitter<Option<Location>>
    ) {
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult?) {
                logger.info(LocationResultMessage(result))
                // A result without a fix is emitted as an empty Option instead of being dropped;
                // requestSingleLocation filters these out.
                emitter.onNext(result?.lastLocation.toOption())
            }
        }

        // Updates are removed once the subscriber disposes.
        emitter.setCancellable { stopUpdates(callback) }

        logger.info(StartUpdatesMessage)

        // A failed Task only means the registration itself failed, and that failure ends the
        // stream with an error.
        fusedClient.requestLocationUpdates(locationRequest, callback, null)
            .addOnFailureListener { throwable -> onUpdateFailure(emitter, throwable) }
    }

    private fun onUpdateFailure(
        emitter: ObservableEmitter<Option<Location>>,
        it: Exception
    ) {
        emitter.onError(it)
    }


    private fun stopUpdates(callback: LocationCallback) {
        logger.info(StopUpdatesMessage)
        fusedClient.removeLocationUpdates(callback)
    }

    /**
     * The messages are lambdas, so KLogger builds each string only when info logging is enabled.
     */
    private class LocationResultMessage(
        private val result: LocationResult?
    ) : () -> Any {
        override fun invoke() = "onLocationResult: ${result?.lastLocation}"
    }

    private object StartUpdatesMessage : () -> Any {
        override fun invoke() = "Start location updates."
    }

    private object StopUpdatesMessage : () -> Any {
        override fun invoke() = "Stop location updates."
    }

    companion object LocationRequestFactory {
        /**
         * Ten minutes, which is 600,000,000,000 ns.
         */
        private val MAX_LOCATION_AGE_NANOS = TimeUnit.MINUTES.toNanos(10)

        // A fix counts as fresh when it is accurate and recent.
        private val freshLocationPredicate = Predicate<Location> { location ->
            val ageNanos = SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos
            // Both timestamps come from the elapsed-realtime clock, so wall-clock changes do not
            // affect the age.
            location.accuracy < 100f && ageNanos < MAX_LOCATION_AGE_NANOS
        }

        /**
         * Asks for a fix every 5 s and accepts them as often as every 1 s; requestSingleLocation
         * uses only the first one.
         */
        fun createRequest(): LocationRequest =
            LocationRequest()
                .setInterval(5_000)
                .setFastestInterval(1_000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }
}
