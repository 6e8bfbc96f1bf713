package com.gardabex.selfservice.core.data

import com.gardabex.selfservice.ws.GardaBexApi
import com.gardabex.selfservice.ws.GardaBexApiException
import com.gardabex.selfservice.ws.model.GardaBex
import com.gardabex.selfservice.ws.model.GardaBexOrder
import com.gardabex.selfservice.ws.model.GardaBexPrice
import com.gardabex.selfservice.ws.model.GardaBexPriceQuery
import com.gardabex.selfservice.ws.model.Phone
import com.gardabex.selfservice.ws.model.Profile
import com.gardabex.selfservice.ws.model.RawAgreement
import com.gardabex.selfservice.ws.model.RawAgreementsWrapper
import com.gardabex.selfservice.ws.model.ReplacementGardaBexDataRequest
import com.gardabex.selfservice.ws.model.VehicleClass

import kc.a_2

import lb.b_2
import lb.m_2
import lb.s_2

import logging.Logger

class GardaBexRepository(private val gardaBexApi: GardaBexApi, private val logger: Logger) : ProfileRepositoryContract {

    private val gardaBexSubject = a_2.s0<List<GardaBex>>()
    private val vehicleClassSubject = a_2.s0<List<VehicleClass>>()
    private val phoneSubject = a_2.s0<List<Phone>>()
    private val pendingOrderSubject = a_2.s0<GardaBexOrder>()
    private val priceInfoSubject = a_2.s0<GardaBexPrice>()

    val broBizzes: m_2<List<GardaBex>> get() = gardaBexSubject
    val vehicleClasses: m_2<List<VehicleClass>> get() = vehicleClassSubject
    val phones: m_2<List<Phone>> get() = phoneSubject
    val pendingGardaBexOrder: m_2<GardaBexOrder> get() = pendingOrderSubject.P()
    val gardaBexPriceInfo: m_2<GardaBexPrice> get() = priceInfoSubject.P()

    /**
     * The current pending order is sent back as an update under its own orderId.
     */
    fun syncPendingGardaBexOrder(): b_2 =
            pendingGardaBexOrder
                    .C()
                    .l { it -> updateGardaBexOrder(it.orderId, it) }
                    .i(pendingOrderSubject::h)
                    .g { logger.d("Error while sync gardabex pending order", it) }
                    .p()

    /**
     * Get all phones added to your gardaBexAccount for your profile by the gardabex id
     */
    fun syncPhonesForGardaBex(gardabexNumber: String): b_2 =
            gardaBexApi
                    .getPhonesForGardaBexId(gardabexNumber)
                    .r<List<Phone>> { it.dataOrThrow }
                    .i(this.phoneSubject::h)
                    .g { logger.error("Error getting phones for id $gardabexNumber", it) }
                    .p()

    fun syncSpecialAgreements(id: String): b_2 {
        // The request uses the outer id, while the list update matches entries by bizz.id. The
        // matching entry is replaced with a copy of the bizz captured at lookup, so changes made
        // to that entry in the meantime are lost. The ?. skips the update when there is no current
        // list.
        fun syncSpecialAgreements(bizz: GardaBex) = gardaBexApi.getSpecialAgreementsForGardaBexId(id)
                .r<List<RawAgreement>> { it.dataOrThrow }
                .i { rawAgreements ->
                    gardaBexSubject.u0()?.map { if (it.id == bizz.id) bizz.copy(agreements = RawAgreementsWrapper(rawAgreements)) else it }
                            ?.let(gardaBexSubject::h)
                }
                .g { logger.d("Error while sync special agreements", it) }
                .p()

        // When no bizz with this number is in the current list, NoSuchElementException is thrown
        // and no agreements request is made.
        return s_2.o { findBizzByNumber(id) ?: throw NoSuchElementException("Could not find bizz with id: $id") }
                .m { syncSpecialAgreements(it) }
    }

    /**
     * Fetch the available gardabex vehicle classes from GardaBex
     * Then, we add them to the publisher to be used by the application
     * And finally return to the caller
     */
    fun syncVehicleClasses(): s_2<List<VehicleClass>> {
        return gardaBexApi
                .getVehicleClasses()
                .r { it.dataOrThrow }
                .i(this.vehicleClassSubject::h)
                .g { logger.error("Error syncing vehicle types", it) }
    }

    fun addPhoneToGardaBex(gardabexNumber: String, phone: Phone) = gardaBexApi
            .addPhoneToGardaBex(gardabexNumber, phone)
            .r { it.dataOrThrow }
            .g { logger.error("Error adding phone on GardaBex", it) }
            .p()
            .c(syncPhonesForGardaBex(gardabexNumber))

    fun unlockGardaBex(id: String) = gardaBexApi
            .unLockGardaBex(id)
            .r { it.dataOrThrow }
            .g { logger.error("Error unlocking bizz", it) }
            .p()
            .c(syncBroBizzes())

    fun confirmGardaBexOrder(orderId: String): b_2 {
        return gardaBexApi
                .confirmGardaBexOrder(orderId)
                .r { it.dataOrThrow }
                .g { logger.d("Error while confirm gardabex order", it) }
                .p()
    }

    fun updateGardaBex(gardaBex: GardaBex) = gardaBexApi
            .updateGardaBex(gardaBex.gardaBexNumber, gardaBex)
            .r { it.dataOrThrow }
            .g { logger.error("Error update gardaBex with id ${gardaBex.gardaBexNumber}", it) }
            .p()
            .c(syncBroBizzes())

    /**
     * Success is judged by isSuccessful, not dataOrThrow. The lambda throws GardaBexApiException
     * itself, so check never builds its own exception.
     */
    fun deletePhoneFromGardaBex(gardabexNumber: String, phone: Phone) = gardaBexApi
            .deletePhoneOnGardaBex(gardabexNumber, phone)
            .i { check(it.isSuccessful) { throw GardaBexApiException(it.error) } }
            .p()
            .c(syncPhonesForGardaBex(gardabexNumber))

    override fun syncProfileCompletable(): b_2 {
        return syncBroBizzes()
                .x(syncVehicleClasses().p())
    }

    fun findBizzByNumber(gardabexNumber: String): GardaBex? =
            broBizzes.d().firstOrNull { it.gardaBexNumber == gardabexNumber }

    fun updateGardaBexOrder(orderId: String, gardaBexOrder: GardaBexOrder): s_2<GardaBexOrder> =
            gardaBexApi
                    .updateGardaBexOrder(orderId, gardaBexOrder)
                    .r { it.dataOrThrow }
                    .g { logger.d("Error while update gardabex", it) }
                    .i {
                        // The caller's exchangeType replaces whatever the server returns in that
                        // field, so the stored pending order keeps the exchange type that was
                        // sent.
                        pendingOrderSubject.h(it.copy(exchangeType = gardaBexOrder.exchangeType))
                    }

    /**
     * The !! depends on the check to its left, because && skips the right side when that check is
     * false; with no list the result is false rather than an exception.
     */
    override fun hasPendingProfile(): Boolean = gardaBexSubject.v0() && gardaBexSubject.u0()!!.any { it.pending }

    fun orderGardaBex(profile: Profile?): s_2<GardaBexOrder> =
            gardaBexApi.orderGardaBex()
                    .r { it.dataOrThrow }
                    .g { logger.d("Error while ordering gardabex", it) }
                    .i { order ->
                        pendingOrderSubject.h(profile?.let {
                            // Only name and address fields come from the profile here; phone and
                            // reference stay as the server sent them.
                            order.copy(name = it.name, address1 = it.address1, address2 = it.address2, zipCode = it.zipCode, city = it.city, countryId = it.countryId)
                        } ?: order)
                    }

    /**
     * toLong throws NumberFormatException when gardaBexNumber is not a plain integer within Long
     * range, and that happens before any request is built.
     */
    fun orderReplacementGardaBex(gardabex: GardaBex, profile: Profile?) =
            gardaBexApi.orderReplacementGardaBex(ReplacementGardaBexDataRequest(gardabex.gardaBexNumber.toLong()))
                    .r { it.dataOrThrow }
                    .g { logger.d("Error while ordering gardabex", it) }
                    .i { order ->
                        pendingOrderSubject.h(profile?.let {
                            // The profile's name and address, and the replaced bizz's number and
                            // reference, override what the server returned. With a null profile
                            // the order is stored exactly as returned.
                            val name = it.name
                            val address1 = it.address1
                            val address2 = it.address2
                            val zipCode = it.zipCode
                            val city = it.city
                            val countryId = it.countryId
                            val gardaBexNumber = gardabex.gardaBexNumber
                            val reference = gardabex.reference

                            // The landline number and its country code are preferred, and the cell
                            // values are used only when those are null. Each field falls back on
                            // its own, so the number and the country code can come from different
                            // pairs.
                            val phone: String = it.phone ?: it.cellPhone
                            val phoneCountryCode: String = it.phoneCountryCode ?: it.cellPhoneCountryCode

                            order.copy(
                                    phoneCountryCode = phoneCountryCode,
                                    phone = phone,
                                    reference = reference, name = name, address1 = address1,
                                    address2 = address2, zipCode = zipCode, city = city,
                                    countryId = countryId,
                                    gardaBexNumber = gardaBexNumber
                            )
                        } ?: order)
                    }

    fun getSpecialAgreements(id: String) =
            gardaBexApi.getSpecialAgreementsForGardaBexId(id)

    fun lockGardaBex(id: String) = gardaBexApi
            .lockGardaBex(id)
            .r { it.dataOrThrow }
            .g { logger.error("Error locking bizz", it) }
            .p()
            .c(syncBroBizzes())

    fun updatePhoneOnGardaBex(gardaBexNumber: String, phone: Phone) = gardaBexApi
            .updatePhoneOnGardaBex(gardaBexNumber, phone)
            .r { it.dataOrThrow }
            .g { logger.error("Error updating phone on Gardabex", it) }
            .p()
            .c(syncBroBizzes())

    /**
     * Only the query without a reference is stored as the shared price info. Priced queries with a
     * reference reach only the caller.
     */
    fun queryGardaBexPrice(electric: Boolean, reference: String? = null) =
            gardaBexApi.queryGardaBexPrice(GardaBexPriceQuery(electric, reference))
                    .r { it.dataOrThrow }
                    .i { if (reference == null) priceInfoSubject.h(it) }
                    .g { logger.error("Error querying price", it) }

    /**
     * Passing false sends an empty string rather than leaving the parameter out.
     */
    fun syncBroBizzes(includeAgreements: Boolean = true) = gardaBexApi
            .getBroBizzes(if (includeAgreements) "agreements" else "")
            .r { it.dataOrThrow }
            .i(gardaBexSubject::h)
            .g { logger.error("Error syncing bizzes", it) }
            .p()
}
