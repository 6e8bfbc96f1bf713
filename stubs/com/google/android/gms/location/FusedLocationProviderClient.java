/*
 * Part of the fused location stand-in (see LocationServices.java): stands in for
 * com.google.android.gms.location.FusedLocationProviderClient.
 */
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER};
    private static final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    private final Context context;
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix any provider has; null if none has one. */
    public Task<Location> getLastLocation() {
        if (!hasPermission()) return Tasks.forException(permissionMissing());
        try {
            Location newest = null;
            for (String provider : PROVIDERS) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null
                        || location.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos()))
                    newest = location;
            }
            // The task comes back already complete; the real client's task completes later, once
            // Play services answers.
            return Tasks.forResult(newest);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /** Sends each new fix of the GPS and network providers to the callback, on looper (or this thread's). */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (!hasPermission()) return Tasks.forException(permissionMissing());
        Looper target = looper != null ? looper : Looper.myLooper();
        if (target == null)
            return Tasks.forException(new IllegalStateException("Can't request location updates on a thread without a looper"));
        LocationListener listener = location ->
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        try {
            removeLocationUpdates(callback);
            // Only the request's fastest interval is used here, as the least time between fixes,
            // with no distance limit; its interval and priority are ignored, whereas Play services
            // chooses its sources and rate from them.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.getAllProviders().contains(provider))
                    locationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, listener, target);
            }
            synchronized (listeners) {
                listeners.put(callback, listener);
            }
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            locationManager.removeUpdates(listener);
            return Tasks.forException(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        if (listener != null) locationManager.removeUpdates(listener);
        return Tasks.forResult(null);
    }

    /** As Play services: location calls need the coarse or the fine location permission. */
    private boolean hasPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static SecurityException permissionMissing() {
        return new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission to perform any location operations.");
    }
}
