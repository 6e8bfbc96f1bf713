package com.gardabex.selfservice.core

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.SystemClock
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import lb.m_2
import lb.n_2
import lb.s_2
import lb.t_2
import qb.i_2
import java.util.concurrent.TimeUnit

/**
 * Lint's permission check is suppressed, so callers must already hold location permission before
 * subscribing.
 */
@SuppressLint("MissingPermission")
class LocationTracker(
    context: Context,
    private val logger: zd.a_2
) {
    private val fusedClient = LocationServices.getFusedLocationProviderClient(context)

    val currentLocation: s_2<Location>
        get() = lastKnownLocation.l { resolveLocation(it) }

    // Reuses the last known fix when it is fresh enough, otherwise waits for a new one.
    private fun resolveLocation(location: kb.a_2<Location>): s_2<Location> =
        when {
            // A missing last fix, or one that fails the freshness check, falls through to a live
            // request.
            location is kb.a_2.b_2 && freshLocationPredicate.a(location.a()) ->
                s_2.q(location.a())

            else -> requestSingleLocation()
        }

    /**
     * Null fixes are dropped by isLocationPresent before unwrapLocation runs, so its cast only
     * sees present values.
     */
    private fun requestSingleLocation(): s_2<Location> =
        requestLocationUpdates(createRequest())
            .A(::isLocationPresent)
            .S(::unwrapLocation)
            .l0(1)
            .b0()

    private fun isLocationPresent(location: kb.a_2<Location>): Boolean =
        location is kb.a_2.b_2

    private fun unwrapLocation(location: kb.a_2<Location>): Location =
        (location as kb.a_2.b_2).a()

    val lastKnownLocation: s_2<kb.a_2<Location>>
        get() = s_2.e(::emitLastKnownLocation)

    private fun emitLastKnownLocation(emitter: t_2<kb.a_2<Location>>) {
        fusedClient.lastLocation
            .addOnSuccessListener { location -> onLastLocation(emitter, location) }
            .addOnFailureListener { throwable -> onLastLocationError(emitter, throwable) }
    }

    private fun onLastLocation(
        emitter: t_2<kb.a_2<Location>>,
        location: Location?
    ) {
        if (!emitter.g()) {
            emitter.c(kb.b_2.b(location))
        }
    }

    private fun onLastLocationError(
        emitter: t_2<kb.a_2<Location>>,
        throwable: Exception
    ) {
        if (!emitter.g()) {
            emitter.a(throwable)
        }
    }

    private fun requestLocationUpdates(locationRequest: LocationRequest) =
        m_2.l<kb.a_2<Location>>({ emitter ->
            startUpdates(locationRequest, emitter)
        })

    private fun startUpdates(
        locationRequest: LocationRequest,
        emitter: n_2<kb.a_2<Location>>
    ) {
        // A new callback per subscription; the same instance must reach removeLocationUpdates,
        // because a different one would leave updates running.
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult?) {
                logger.n(LocationResultMessage(result))
                // A null result or null lastLocation is still emitted and is filtered out
                // downstream.
                emitter.h(kb.b_2.b(result?.lastLocation))
            }
        }

        // Updates are removed once the subscriber disposes.
        emitter.f { stopUpdates(callback) }

        logger.n(StartUpdatesMessage)

        // With a null looper, callbacks are delivered on the calling thread's looper, so this
        // needs a thread that has one.
        fusedClient.requestLocationUpdates(locationRequest, callback, null)
            .addOnFailureListener { throwable -> onUpdateFailure(emitter, throwable) }
    }

    private fun onUpdateFailure(
        emitter: n_2<kb.a_2<Location>>,
        it: Exception
    ) {
        emitter.a(it)
    }


    private fun stopUpdates(callback: LocationCallback) {
        logger.n(StopUpdatesMessage)
        fusedClient.removeLocationUpdates(callback)
    }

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
         * Ten minutes is 600,000,000,000 ns, compared against elapsed-realtime ages, which are
         * unaffected by wall-clock changes.
         */
        private val MAX_LOCATION_AGE_NANOS = TimeUnit.MINUTES.toNanos(10)

        // A fix counts as fresh when it is accurate and recent.
        private val freshLocationPredicate = i_2<Location> { location ->
            val ageNanos = SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos
            // Accuracy is in metres. A fix 9 minutes old with 50 m accuracy is reused; one 11
            // minutes old, or at 150 m, triggers a fresh request.
            location.accuracy < 100f && ageNanos < MAX_LOCATION_AGE_NANOS
        }

        fun createRequest(): LocationRequest =
            LocationRequest()
                .setInterval(5_000)
                .setFastestInterval(1_000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }
}
