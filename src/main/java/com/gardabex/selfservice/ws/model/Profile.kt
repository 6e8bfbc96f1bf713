package com.gardabex.selfservice.ws.model

/**
 * @param customerNumber A customer number
 * @param name Name
 * @param email E-mail address
 * @param address1 Address
 * @param address2 Address, line 2
 * @param zipCode Post Code
 * @param acceptOfferEmail If the user accepts getting offers via email
 * @param city City
 * @param languageId ID of the customer's language
 * @param alias Alias
 * @param allowInvoice If invoice is allowed
 * @param countryId ID of the customer's country
 * @param countryName Name of the customer's country
 * @param phoneCountryCode Country code for customer's phone
 * @param phone Phone number
 * @param cellPhoneCountryCode Country code for customer's cellphone
 * @param cellPhone Cellphone number
 * @param businessCustomer If user is a business customer
 * @param vatNumber Company VAT number
 * @param pending If the profile is pending
 * @param contactPersonName Contact person name
 * @param isContactEditable Can user edit contact person
 * @param updateRequired If an update of the profile is required
 */
data class Profile(
    val customerNumber: String,
    val name: String?,
    val email: String?,
    val address1: String?,
    val address2: String?,
    val zipCode: String?,
    val acceptOfferEmail: Boolean,
    val city: String?,
    val languageId: String,
    val alias: String?,
    val allowInvoice: Boolean,
    val countryId: String?,
    val countryName: String?,
    val phoneCountryCode: String?,
    val phone: String?,
    val cellPhoneCountryCode: String?,
    val cellPhone: String?,
    val businessCustomer: Boolean,
    val vatNumber: String?,
    val pending: Boolean,
    val contactPersonName: String?,
    val isContactEditable: Boolean,
    val updateRequired: Boolean,
)
