/*
 * Fetches country codes through the authentication API and keeps the latest sorted list in a
 * BehaviorSubject, so each subscriber to countries gets the most recent list at once; running the
 * profile sync is what triggers a fetch.
 */
package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.ws.GardaBexAuthenticationApi
import com.gardabex.selfservice.ws.model.CountryCode
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import mu.KLogger

class CountryRepository(
    private val logger: KLogger,
    private val gardaBexAuthenticationApi: GardaBexAuthenticationApi
) : ProfileRepositoryContract {

    private val countriesSubject = BehaviorSubject.create<List<CountryCode>>()

    val countries: Observable<List<CountryCode>>
        get() = countriesSubject.hide()

    /**
     * A failed call is logged and still errors the returned Completable, and the subject keeps
     * whatever list it held before.
     */
    private fun fetchCountries(): Completable {
        return gardaBexAuthenticationApi.getCountryCodes()
            .map { it.dataOrThrow }
            .doOnSuccess {
                // Highest priority first, alphabetical within the same priority
                countriesSubject.onNext(it.sortedBy { it.countryName }.sortedByDescending { it.priority })
            }
            .doOnError { logger.error("Error sync countries", it) }
            .ignoreElement()
    }

    override fun syncProfileCompletable(): Completable = fetchCountries()

    override fun hasPendingProfile(): Boolean = false
}
