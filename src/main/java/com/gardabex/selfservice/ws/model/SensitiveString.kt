package com.gardabex.selfservice.ws.model

/**
 * Marks a String that holds content which must not be written to logs or reports.
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class SensitiveString
