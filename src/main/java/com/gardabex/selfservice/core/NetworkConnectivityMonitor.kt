/*
 * Publishes whether the device has a usable network as a stream of booleans. Each subscription to
 * connectivityStream runs registerCallbacks. That method registers a callback with a default
 * NetworkRequest, emits the current state from hasConnection, and unregisters the callback when
 * the subscription is disposed. The callback keeps its own list of available networks and emits
 * true while that list is non-empty.
 */
package com.gardabex.selfservice.core

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class NetworkConnectivityMonitor(context: Context) {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Observable.create makes this cold, so every subscriber registers its own callback.
     */
    val connectivityStream: Observable<Boolean> = Observable.create(::registerCallbacks)

    @TargetApi(Build.VERSION_CODES.M)
    private fun registerCallbacks(emitter: ObservableEmitter<Boolean>) {
        val networkCallback = object : ConnectivityManager.NetworkCallback() {

            // Networks reported available and not yet lost, with duplicates skipped, so one onLost
            // clears a network that onAvailable reported twice.
            private val networks = mutableListOf<Network>()

            override fun onAvailable(network: Network) {
                if (!networks.contains(network)) {
                    networks.add(network)
                }
                emitter.onNext(networks.isNotEmpty())
            }

            override fun onLost(network: Network) {
                networks.removeAll { it == network }
                emitter.onNext(networks.isNotEmpty())
            }
        }

        unregisterCallback(networkCallback)
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            networkCallback
        )

        // Disposing the subscription unregisters the callback, so the system stops calling it.
        emitter.setCancellable {
            unregisterCallback(networkCallback)
        }

        // Gives subscribers a value at once, taken from the active network rather than the
        // callback's list.
        emitter.onNext(hasConnection())
    }

    /**
     * On API 23 and up, checks the active network's INTERNET capability, and below that uses
     * isConnectedOrConnecting; a missing network or capabilities yields false.
     */
    private fun hasConnection(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {
                hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } ?: false

        } else {
            @Suppress("DEPRECATION")
            connectivityManager.activeNetworkInfo?.run {
                isConnectedOrConnecting
            } ?: false
        }
    }

    /**
     * Swallows any exception, such as the one thrown for a callback that is not registered.
     */
    private fun unregisterCallback(callback: ConnectivityManager.NetworkCallback) {
        try {
            connectivityManager.unregisterNetworkCallback(callback)
        } catch (ignore: Exception) {
            //Called unregisterNetworkCallback() with unknown callback
        }
    }
}
