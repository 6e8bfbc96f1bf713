/*
 * Loads zip-code data for one country from the Firebase Realtime Database path
 * content/zipcodes/<country> and keeps the latest result in memory. loadZipCodes must run first.
 * Until its snapshot arrives, getZipCodeRegex and lookupCity return null. They also return null
 * after close, a failed load or a missing node. Snapshots are converted on the io scheduler and
 * stored on the main thread.
 */
package com.gardabex.selfservice.core.data

import app.option.Option
import app.option.getOrNull
import app.option.toOption
import com.gardabex.selfservice.core.firebase.snapshotStream
import com.gardabex.selfservice.ws.model.ZipCodeInfo
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import mu.KLogger
import java.io.Closeable

class ZipCodeLookup(
        firebaseDb: FirebaseDatabase,
        private val logger: KLogger
) : Closeable {
    private var zipCodesSubscription: Disposable? = null
    private var zipCodeInfo: ZipCodeInfo? = null
    private val zipCodesReference = firebaseDb.getReference("content/zipcodes")

    override fun close() {
        zipCodeInfo = null
        zipCodesSubscription?.dispose()
        zipCodesSubscription = null
    }

    fun loadZipCodes(countryCode: String) {
        // Disposing the old subscription and clearing the value first stops an earlier country's
        // stream from overwriting the new one and avoids stale lookups meanwhile.
        zipCodesSubscription?.dispose()
        zipCodeInfo = null

        // The country code is lowercased, so "SE" reads content/zipcodes/se.
        val countryId = countryCode.lowercase()
        val zipCodesQuery = zipCodesReference.child(countryId)

        zipCodesSubscription = zipCodesQuery
                .snapshotStream()
                .observeOn(Schedulers.io())
                .map { it.toZipCodeOption() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { option ->
                            zipCodeInfo = option.getOrNull()
                        },
                        { e ->
                            logger.error("Couldn't fetch zip-codes for country $countryCode", e)
                        }
                )
    }

    fun getZipCodeRegex(): String? =
            zipCodeInfo?.regex

    /**
     * Returns null when nothing is loaded, codes is null, or the zip code is not a key.
     */
    fun lookupCity(zipCode: String): String? =
            zipCodeInfo?.codes?.get(zipCode)

    /**
     * Firebase getValue gives null for an absent node; that null is what goes to toOption.
     */
    private fun DataSnapshot.toZipCodeOption(): Option<ZipCodeInfo> =
            getValue(object : GenericTypeIndicator<ZipCodeInfo>() {}).toOption()
}
