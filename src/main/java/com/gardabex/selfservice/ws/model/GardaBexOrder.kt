/*
 * Immutable order record: orderId is the only required field, and every other field, from vehicle
 * and card details to delivery address and exchange type, is nullable.
 */
package com.gardabex.selfservice.ws.model

data class GardaBexOrder(
  val orderId: String,
  val carRegistrationNumber: String?,
  val carCountryId: String?,
  val creditCardMaskedNumber: String?,
  val creditCardTypeName: String?,
  val vehicleClassId: String?,
  val cellPhoneCountryCode: String?,
  val cellPhone: String?,
  val reference: String?,
  val deliveryName: String?,
  val address1: String?,
  val address2: String?,
  val zipCode: String?,
  val city: String?,
  val campaignId: String?,
  val countryId: String?,
  val oldGardaBexNumber: String?,
  val exchangeType: Int?
)
