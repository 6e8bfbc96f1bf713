/*
 * Exception that carries only a message, used for the credit-card-expires case.
 */
package com.gardabex.selfservice.commuter.common

class CreditCardExpiresException(message: String) : Exception(message)
