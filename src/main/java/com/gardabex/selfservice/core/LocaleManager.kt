/*
 * Tracks the app's language as read from the api_language_code string resource and publishes it on
 * two behaviour subjects, one with a Locale built from that code and one with the code itself.
 * Both start from the resource value at construction, so the locale and localeCode getters always
 * have a value. updateLocale reads the resource again and emits on both subjects only when either
 * value differs.
 */
package com.gardabex.selfservice.core

import android.content.Context
import com.gardabex.selfservice.R
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import mu.KLogger
import java.util.Locale

class LocaleManager(
    private val logger: KLogger,
    private val applicationContext: Context
) {
    /**
     * Initialized at declaration, so both read the resource during construction.
     */
    private val localeSubject: BehaviorSubject<Locale> = BehaviorSubject.createDefault(buildSupportedLocale())
    private val localeCodeSubject: BehaviorSubject<String> = BehaviorSubject.createDefault(getApiLanguageCode())

    private fun getApiLanguageCode(): String {
        return applicationContext.getString(R.string.api_language_code)
    }

    val locale: Locale
        get() = localeSubject.value!!

    val localeCode: String
        get() = localeCodeSubject.value!!

    val localeCodeStream: Observable<String>
        get() = localeCodeSubject.hide()

    private fun buildSupportedLocale(): Locale {
        return Locale(getApiLanguageCode())
    }

    fun updateLocale() {
        val newLocaleCode = getApiLanguageCode()
        val newLocale = buildSupportedLocale()

        if (locale != newLocale || localeCode != newLocaleCode) {
            localeSubject.onNext(newLocale)
            localeCodeSubject.onNext(newLocaleCode)
            logger.info("Current supported locale changed to $newLocale / $newLocaleCode")
        }
    }
}
