/*
 * Looks up vehicle details by plate and country, keeping every successful result in an in-memory
 * set held in a BehaviorSubject. getVehicleInfo searches that set first. On a miss it calls one of
 * two API endpoints, chosen by isDmr, maps the response to VehicleInfo and adds the result to the
 * set.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.ws.GardaBexApi
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import mu.KLogger

class VehicleInfoRepository(
    private val gardaBexApi: GardaBexApi,
    private val logger: KLogger
) {

    /**
     * Starts with an empty set so value is never null. Because it is a Set, adding an equal
     * VehicleInfo twice stores it only once.
     */
    private val vehicleInfoSubject: BehaviorSubject<Set<VehicleInfo>> = BehaviorSubject.createDefault(emptySet())

    /**
     * Publishes a new set containing the added item rather than changing the old one.
     */
    private fun cacheVehicleInfo(vehicleInfo: VehicleInfo): Unit = vehicleInfoSubject.onNext(
        vehicleInfoSubject.value.orEmpty() + vehicleInfo
    )

    // Served from the cache when present, otherwise fetched from the API
    fun getVehicleInfo(licensePlate: String, countryCode: String, isDmr: Boolean) : Single<VehicleInfo> = Single
        .create<VehicleInfo> { emitter ->
            vehicleInfoSubject.value
                .orEmpty()
                .find { it.licensePlate == licensePlate && it.countryCode == countryCode}
                .let { it?.let(emitter::onSuccess) ?: emitter.onError(NoSuchElementException()) }
        }
        .onErrorResumeNext {
            // Any error from the cache step, not only the miss, falls through to the network. The
            // flag picks both the endpoint and the mapper.
            if (isDmr) fetchDmrVehicleInfo(licensePlate, countryCode)
            else fetchNonDmrVehicleInfo(licensePlate, countryCode)
        }

    /**
     * A response missing required fields becomes an IllegalStateException. It is logged and not
     * cached.
     */
    private fun fetchDmrVehicleInfo(licensePlate: String, countryCode: String) : Single<VehicleInfo> = gardaBexApi
        .getDmrVehicleInfo(licensePlate, countryCode)
        .map { it.dataOrThrow.fromDmrVehicleInfo() ?: error("Failed vehicle info conversion") }
        .doOnSuccess { cacheVehicleInfo(it) }
        .doOnError { logger.error("Error retrieving DMR vehicle information", it) }

    private fun fetchNonDmrVehicleInfo(licensePlate: String, countryCode: String) : Single<VehicleInfo> = gardaBexApi
        .getVehicleInfo(licensePlate, countryCode)
        .map { it.dataOrThrow.fromNonDmrVehicleInfo() ?: error("Failed vehicle info conversion") }
        .doOnSuccess { cacheVehicleInfo(it) }
        .doOnError { logger.error("Error retrieving vehicle information", it) }
}
