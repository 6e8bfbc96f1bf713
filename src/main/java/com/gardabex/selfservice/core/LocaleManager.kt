package com.gardabex.selfservice.core

import android.content.Context
import com.gardabex.selfservice.R
import lb.m_2
import java.util.Locale

class LocaleManager(
    private val logger: zd.a_2,
    private val applicationContext: Context
) {
    /**
     * Both subjects start with a value, which the !! getters rely on. The locale carries only a
     * language, for example "da" with no country.
     */
    private val localeSubject: kc.a_2<Locale> = kc.a_2.t0(buildSupportedLocale())
    private val localeCodeSubject: kc.a_2<String> = kc.a_2.t0(getApiLanguageCode())

    private fun getApiLanguageCode(): String {
        return applicationContext.getString(R.string.api_language_code)
    }

    val locale: Locale
        get() = localeSubject.u0()!!

    val localeCode: String
        get() = localeCodeSubject.u0()!!

    val localeCodeStream: m_2<String>
        get() = localeCodeSubject.P()

    private fun buildSupportedLocale(): Locale {
        return Locale(getApiLanguageCode())
    }

    fun updateLocale() {
        val newLocaleCode = getApiLanguageCode()
        val newLocale = buildSupportedLocale()

        // Nothing is emitted or logged unless the resource value changed.
        if (locale != newLocale || localeCode != newLocaleCode) {
            localeSubject.h(newLocale)
            localeCodeSubject.h(newLocaleCode)
            logger.p("Current supported locale changed to $newLocale / $newLocaleCode")
        }
    }
}
