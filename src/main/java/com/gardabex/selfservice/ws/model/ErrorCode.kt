/*
 * Lists the error codes the web service can return; Gson matches each JSON value against the
 * SerializedName strings and not against the constant names. With Gson's default enum handling, a
 * code not listed here reads as null, which Error.code allows. Writing a constant back to JSON
 * emits its SerializedName string.
 */
package com.gardabex.selfservice.ws.model

import com.google.gson.annotations.SerializedName

/**
 * Constant order does not follow the SerializedName strings: 403002 comes before 100003, so ordinal order is
 * not code order.
 */
enum class ErrorCode {
    /**
     * The only negative code.
     */
    @SerializedName("-99999")
    UNKNOWN,

    @SerializedName("60000")
    INVALID_VEHICLE_TYPE,

    @SerializedName("60001")
    INVALID_LANGUAGE,

    @SerializedName("60002")
    COMPANY_ID_NOT_FOUND,

    @SerializedName("60003")
    INVALID_LANGUAGE_CODE,

    @SerializedName("60004")
    INVALID_COUNTRY,

    @SerializedName("60005")
    INVALID_GARDABEX_TYPE,

    @SerializedName("60006")
    INVALID_CUSTOMER_TYPE,

    @SerializedName("60007")
    INVALID_EXHAUST_CLASS,

    @SerializedName("60008")
    INVALID_ORDER_NUMBER,

    @SerializedName("60009")
    INVALID_NAME,

    @SerializedName("60010")
    INVALID_SE_NUMBER,

    @SerializedName("60011")
    ADDRESS_1_IS_REQUIRED,

    @SerializedName("60012")
    ZIP_CODE_IS_REQUIRED,

    @SerializedName("60013")
    CITY_NAME_IS_REQUIRED,

    @SerializedName("60014")
    INVALID_EMAIL,

    @SerializedName("60015")
    INVALID_EXPECTED_TURNOVER,

    @SerializedName("60016")
    INVALID_EXPECTED_TURN_OVER_CURRENCY,

    @SerializedName("60017")
    INVALID_DATE,

    /**
     * Codes are not contiguous: 60019 has no constant.
     */
    @SerializedName("60018")
    CUSTOMER_NUMBER_NOT_FOUND,

    @SerializedName("60020")
    INVALID_REGISTRATION_NUMBER,

    @SerializedName("60030")
    CUSTOMER_NOT_FOUND,

    @SerializedName("60059")
    GARDABEX_NOT_FOUND,

    @SerializedName("60068")
    INVALID_ALIAS,

    @SerializedName("60080")
    INVALID_PHONE_COUNTRY_CODE,

    @SerializedName("60081")
    INVALID_MOBILE_COUNTRY_CODE,

    @SerializedName("60082")
    INVALID_PHONE_NUMBER,

    @SerializedName("60083")
    INVALID_CELL_PHONE_NUMBER,

    /**
     * This and NO_VALID_ASSOCIATED_EMAIL_2 are distinct constants with different codes, so a check
     * for this condition must test both.
     */
    @SerializedName("65535")
    NO_VALID_ASSOCIATED_EMAIL_1,

    @SerializedName("80000")
    WRONG_USER_OR_PASSWORD,

    @SerializedName("80001")
    WRONG_CUSTOMER_NUMBER_OR_PASSWORD,

    @SerializedName("80004")
    WRONG_PASSWORD,

    @SerializedName("80005")
    NO_VALID_ASSOCIATED_EMAIL_2,

    @SerializedName("80007")
    INVALID_TOKEN,

    /**
     * The last five codes have six digits and do not follow the 60000 and 80000 series.
     */
    @SerializedName("403002")
    API_ERROR_LOGIN_APP_DENIED,

    @SerializedName("100003")
    CONTACT_CUSTOMER_CARE,

    @SerializedName("403003")
    MULTIPLE_CUSTOMERS_FOUND,

    @SerializedName("422029")
    API_ERROR_ANPR_MAX_VIDEOACCOUNTS,

    @SerializedName("422062")
    API_ERROR_ENROLMENT_FORBIDDEN,

}
