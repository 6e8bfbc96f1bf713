package standin.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.TlsVersion
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stand-in server over HTTPS with the app's TLS settings: login, then calls with the token. */
class StandInBackendTest {
    private val backend = StandInBackend(port = 0).seed {
        account("12345678", "anna@example.com", "secret1") {
            name = "Anna"
            gardaBex("3086010000000001") { card("4571000000000001", 12, today().year % 100 + 1) }
        }
    }.start()

    // Made after start, which sets the trust store; the same connection spec as the app's ServiceModule.
    private val client = OkHttpClient.Builder().connectionSpecs(listOf(
        ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).cipherSuites(
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256
        ).build()
    )).build()

    @After
    fun stop() = backend.stop()

    private fun call(method: String, path: String, body: String? = null, token: String? = null): Pair<Response, JsonObject> {
        val request = Request.Builder().url(backend.baseUrl + path)
            .method(method, body?.let { RequestBody.create(MediaType.get("application/json"), it) })
            .header("Accept", "application/vnd.gardabex.v2+json").header("Accept-Language", "en")
            .apply { if (token != null) header("Authorization", "Bearer $token") }
            .build()
        val response = client.newCall(request).execute()
        return response to JsonParser.parseString(response.body()!!.string()).asJsonObject
    }

    @Test
    fun loginProfileAndLockOverTls12() {
        val (_, wrong) = call("POST", "login", """{"user":"anna@example.com","password":"nope"}""")
        assertEquals("80000", wrong["error"].asJsonObject["code"].asString)

        val (response, login) = call("POST", "login", """{"user":"12345678","password":"secret1"}""")
        assertEquals(TlsVersion.TLS_1_2, response.handshake()!!.tlsVersion())
        val token = login["data"].asJsonObject["token"].asString

        val (_, profile) = call("GET", "profile", token = token)
        assertEquals("Anna", profile["data"].asJsonObject["name"].asString)
        assertEquals(401, call("GET", "profile", token = "unknown").first.code())

        val (_, locked) = call("POST", "brobizzes/3086010000000001/lock", "", token)
        assertEquals(true, locked["data"].asJsonObject["customerBlocked"].asBoolean)

        backend.failNext("profile", status = 200, code = "60030")
        assertEquals("60030", call("GET", "profile", token = token).second["error"].asJsonObject["code"].asString)
    }
}
