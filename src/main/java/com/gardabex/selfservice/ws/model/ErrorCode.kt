package com.gardabex.selfservice.ws.model

import ha.c_2

/**
 * Constant order does not follow the c_2 strings: 403002 comes before 100003, so ordinal order is
 * not code order.
 */
enum class ErrorCode {
    @c_2("-99999")
    UNKNOWN,

    @c_2("60000")
    INVALID_VEHICLE_TYPE,

    @c_2("60001")
    INVALID_LANGUAGE,

    @c_2("60002")
    COMPANY_ID_NOT_FOUND,

    @c_2("60003")
    INVALID_LANGUAGE_CODE,

    @c_2("60004")
    INVALID_COUNTRY,

    @c_2("60005")
    INVALID_GARDABEX_TYPE,

    @c_2("60006")
    INVALID_CUSTOMER_TYPE,

    @c_2("60007")
    INVALID_EXHAUST_CLASS,

    @c_2("60008")
    INVALID_ORDER_NUMBER,

    @c_2("60009")
    INVALID_NAME,

    @c_2("60010")
    INVALID_SE_NUMBER,

    @c_2("60011")
    ADDRESS_1_IS_REQUIRED,

    @c_2("60012")
    ZIP_CODE_IS_REQUIRED,

    @c_2("60013")
    CITY_NAME_IS_REQUIRED,

    @c_2("60014")
    INVALID_EMAIL,

    @c_2("60015")
    INVALID_EXPECTED_TURNOVER,

    @c_2("60016")
    INVALID_EXPECTED_TURN_OVER_CURRENCY,

    @c_2("60017")
    INVALID_DATE,

    @c_2("60018")
    CUSTOMER_NUMBER_NOT_FOUND,

    @c_2("60020")
    INVALID_REGISTRATION_NUMBER,

    @c_2("60030")
    CUSTOMER_NOT_FOUND,

    @c_2("60059")
    GARDABEX_NOT_FOUND,

    @c_2("60068")
    INVALID_ALIAS,

    @c_2("60080")
    INVALID_PHONE_COUNTRY_CODE,

    @c_2("6008160081")
    INVALID_MOBILE_COUNTRY_CODE,

    @c_2("60082")
    INVALID_PHONE_NUMBER,

    @c_2("60083")
    INVALID_CELL_PHONE_NUMBER,

    /**
     * Strings 65535 and 80005 map to the separate constants _1 and _2, so a match on one never
     * matches the other.
     */
    @c_2("65535")
    NO_VALID_ASSOCIATED_EMAIL_1,

    @c_2("80000")
    WRONG_USER_OR_PASSWORD,

    @c_2("80001")
    WRONG_CUSTOMER_NUMBER_OR_PASSWORD,

    @c_2("80004")
    WRONG_PASSWORD,

    @c_2("80005")
    NO_VALID_ASSOCIATED_EMAIL_2,

    @c_2("80007")
    INVALID_TOKEN,

    @c_2("403002")
    API_ERROR_LOGIN_APP_DENIED,

    @c_2("100003")
    CONTACT_CUSTOMER_CARE,

    @c_2("403003")
    MULTIPLE_CUSTOMERS_FOUND,

    @c_2("422029")
    API_ERROR_ANPR_MAX_VIDEOACCOUNTS,

    @c_2("422062")
    API_ERROR_ENROLMENT_FORBIDDEN,

}
