package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.core.firebase.snapshotStreamObservable
import com.gardabex.selfservice.ws.model.ZipCodeInfo
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import zd.a_2
import java.io.Closeable

class ZipCodeLookup(
        firebaseDb: FirebaseDatabase,
        private val logger: a_2
) : Closeable {
    private var zipCodesSubscription: ob.b_2? = null
    private var zipCodeInfo: ZipCodeInfo? = null
    private val zipCodesReference = firebaseDb.getReference("content/zipcodes")

    override fun close() {
        zipCodeInfo = null
        zipCodesSubscription?.d()
        zipCodesSubscription = null
    }

    /**
     * zipCodeInfo is cleared first, so lookups return null until the new country's data arrives
     * instead of answering with the previous country's codes.
     */
    fun loadZipCodes(countryCode: String) {
        zipCodesSubscription?.d()
        zipCodeInfo = null

        // The query path is always lower-cased: "DK" reads content/zipcodes/dk.
        val countryId = countryCode.toLowerCase()
        val zipCodesQuery = zipCodesReference.child(countryId)

        // On error only a log entry is written, so zipCodeInfo stays null and both lookups keep
        // returning null.
        zipCodesSubscription = zipCodesQuery
                .snapshotStreamObservable()
                .W(jc.a_2.c())
                .S { it.toZipCodeOption() }
                .W(nb.a_2.a())
                .d0(
                        { option ->
                            zipCodeInfo = kb.b_2.a(option)
                        },
                        { e ->
                            logger.i("Couldn't fetch zip-codes for country $countryCode", e)
                        }
                )
    }

    fun getZipCodeRegex(): String? =
            zipCodeInfo?.regex

    /**
     * Null when nothing is loaded or the zip code is not listed.
     */
    fun lookupCity(zipCode: String): String? =
            zipCodeInfo?.codes?.get(zipCode)

    /**
     * Firebase getValue gives null for an absent node; that null is what goes to kb.b_2.b.
     */
    private fun DataSnapshot.toZipCodeOption(): kb.a_2<ZipCodeInfo> =
            kb.b_2.b(getValue(object : GenericTypeIndicator<ZipCodeInfo>() {}))
}
