/*
 * Checks that the device language drives both the Accept-Language header sent by
 * GardaBexApiInterceptor and which locale branch of the Firebase content supplies the offers. A
 * language change made at runtime must update both.
 */
package com.gardabex.selfservice.core

import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.ws.GardaBexApiInterceptor
import com.gardabex.selfservice.ws.model.Offer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The device language: the Accept-Language header of every API call and the locale-keyed content. */
class LocaleTest : AppTest() {
    /**
     * Sends one request through the interceptor to a local MockWebServer and returns the header as
     * the server received it.
     */
    private fun acceptLanguage(): String? = MockWebServer().use { server ->
        server.enqueue(MockResponse())
        OkHttpClient.Builder().addInterceptor(GardaBexApiInterceptor(appModule.configProvider)).build()
            .newCall(Request.Builder().url(server.url("/app-status")).build()).execute().close()
        server.takeRequest().getHeader("Accept-Language")
    }

    /**
     * Builds one JSON member, keyed by id, for the offers map of a single locale.
     */
    private fun offer(id: String, title: String) =
        """"$id": {"id": "$id", "title": "$title", "header": "h", "body": "b", "imageUrl": "https://img.example/$id.png"}"""

    @Test
    fun followsTheDeviceLanguage() {
        // Each locale holds a different offer, so the title seen shows which branch was read.
        loadFirebaseContent("""{"content": {"offers": {"en": {${offer("o1", "Summer offer")}}, "da": {${offer("o2", "Sommertilbud")}}}}}""")
        var offers: List<Offer> = emptyList()
        app.let { appModule.accountStore.getOffersStream().subscribe { offers = it } }
        assertEquals("en", acceptLanguage())
        runUntil { offers.isNotEmpty() }
        assertEquals(listOf("Summer offer"), offers.map { it.title })

        // The stream subscribed earlier must switch to the Danish offer without resubscribing once
        // the configuration change reaches the app.
        RuntimeEnvironment.setQualifiers("da")
        app.onConfigurationChanged(app.resources.configuration)
        assertEquals("da", acceptLanguage())
        runUntil { offers.map { it.title } == listOf("Sommertilbud") }
        assertEquals(listOf("Sommertilbud"), offers.map { it.title })
    }
}
