package com.gardabex.selfservice.ws.model

import ha.c_2

/**
 * Only EMAIL and PHONE carry a c_2 string; UNKNOWN carries none.
 */
enum class Medium {
    @c_2("email")
    EMAIL,

    @c_2("phone")
    PHONE,

    UNKNOWN;
}
