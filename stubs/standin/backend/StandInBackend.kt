/*
 * Stand-in for the servers the app talks to and that can't be had here: the GardaBex backend REST API
 * (R.string.base_url = https://localhost:8443/), its payment-card web dialog (DIBS) and PDF links, and
 * the e-mail verification API (R.string.email_verification_url = https://localhost:8443/ev/).
 * One small HTTPS server on localhost (okhttp3 MockWebServer with its own Dispatcher) whose
 * certificate is made at start and trusted through the JVM trust-store properties. Every answer is
 * worked out from the in-memory BackendState (seeded by a test or the start) and the request.
 * Not part of the app.
 *
 *   val backend = StandInBackend().seed { account("12345678", "a@example.com", "secret") { gardaBex("3086010000000001") } }.start()
 *   backend.failNext("brobizzes/.+/lock", code = "60059")   // next matching call answers with that error
 *   backend.stop()
 */
package standin.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.security.KeyStore
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger

class StandInBackend(val port: Int = DEFAULT_PORT, val state: BackendState = BackendState()) {
    private val server = MockWebServer()
    private val router = Router(this)
    private val failures = mutableListOf<Failure>()
    /** "METHOD path" of every request served, oldest first. */
    val requestLog: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private var boundPort = port
    /** https://localhost:8443/ (with port 0, the port chosen at start). */
    val baseUrl get() = "https://localhost:$boundPort/"
    val emailVerificationUrl get() = "${baseUrl}ev/"

    init {
        registerBackendRoutes(router, state)
        registerEmailVerificationRoutes(router, state)
        registerPageRoutes(router, state)
    }

    /** Changes the state under the lock the server answers under. */
    fun seed(block: BackendState.() -> Unit) = apply { synchronized(state) { state.block() } }

    fun start() = apply {
        mockWebServerLog.level = Level.WARNING
        trustCertificate()
        server.useHttps(certificates.sslSocketFactory(), false)
        server.setProtocols(listOf(Protocol.HTTP_1_1))
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        })
        server.start(port)
        boundPort = server.port
    }

    fun stop() = server.shutdown()

    /**
     * The next [times] requests whose path (relative to base_url, no query; e-mail verification paths
     * start with "ev/") matches the regex [path], and whose method matches [method] if given, get
     * HTTP [status] with an error envelope carrying [code] (an ErrorCode string such as "80000").
     * With status 200 this is an ApiResponse error; with 500 a server failure.
     */
    fun failNext(path: String, method: String? = null, status: Int = 500, code: String? = null, message: String = "Stand-in failure", times: Int = 1) {
        synchronized(state) { failures += Failure(Regex(path), method, status, code, message, times) }
    }

    private class Failure(val path: Regex, val method: String?, val status: Int, val code: String?, val message: String, var times: Int)

    private fun handle(request: RecordedRequest): MockResponse = synchronized(state) {
        val segments = request.requestUrl!!.pathSegments().let { if (it.lastOrNull() == "") it.dropLast(1) else it }
        val path = segments.joinToString("/")
        requestLog += "${request.method} $path"
        val failure = failures.firstOrNull { it.path.matches(path) && (it.method == null || it.method.equals(request.method, true)) }
        if (failure != null) {
            if (--failure.times <= 0) failures -= failure
            return errorResponse(path.startsWith("ev/"), ApiError(failure.code, failure.message, failure.status))
        }
        router.dispatch(request, segments)
    }

    private fun trustCertificate() {
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("stand-in", heldCertificate.certificate()) }
        val file = File.createTempFile("stand-in-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, TRUST_STORE_PASSWORD.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    companion object {
        const val DEFAULT_PORT = 8443
        private const val TRUST_STORE_PASSWORD = "stand-in"
        /** One RSA certificate per JVM, so clients made before a restart still trust the server. */
        private val heldCertificate by lazy {
            HeldCertificate.Builder().rsa2048().commonName("localhost").addSubjectAlternativeName("localhost").build()
        }
        private val certificates by lazy { HandshakeCertificates.Builder().heldCertificate(heldCertificate).build() }
        /** Held so the level set at start stays: MockWebServer logs every request at INFO. */
        private val mockWebServerLog = Logger.getLogger(MockWebServer::class.java.name)
    }
}

/** An error answer: an ApiResponse / EV error envelope with this code and message, sent with [status]. */
internal class ApiError(val code: String?, message: String, val status: Int = 200) : Exception(message)

internal fun fail(code: String?, message: String, status: Int = 200): Nothing = throw ApiError(code, message, status)

internal enum class Access { OPEN, TOKEN, API_KEY, PAGE }

/** One request as a route handler sees it. */
internal class Call(val request: RecordedRequest, val params: Map<String, String>, val account: Account?, val backend: StandInBackend) {
    val url = request.requestUrl!!
    val rawBody: String by lazy { request.body.clone().readUtf8() }
    val body: JsonObject by lazy { if (rawBody.isBlank()) JsonObject() else JsonParser.parseString(rawBody).asJsonObject }
    val acc get() = account!!
    val language get() = request.getHeader("Accept-Language")?.substringBefore(',')?.substringBefore('-')?.trim().takeUnless { it.isNullOrEmpty() } ?: "da"
    fun param(name: String) = params.getValue(name)
    fun query(name: String): String? = url.queryParameter(name)
}

internal class Router(private val backend: StandInBackend) {
    private class Route(val method: String, val pattern: List<String>, val access: Access, val handler: Call.() -> MockResponse)
    private val routes = mutableListOf<Route>()

    fun add(method: String, pattern: String, access: Access = Access.TOKEN, handler: Call.() -> MockResponse) {
        routes += Route(method, pattern.split('/'), access, handler)
    }

    fun dispatch(request: RecordedRequest, segments: List<String>): MockResponse {
        val state = backend.state
        val route = routes.firstOrNull { route ->
            route.method == request.method && route.pattern.size == segments.size &&
                route.pattern.indices.all { i -> route.pattern[i].startsWith("{") || route.pattern[i] == segments[i] }
        } ?: return errorResponse(segments.firstOrNull() == "ev", ApiError(null, "Not found: ${request.method} /${segments.joinToString("/")}", 404))
        val params = route.pattern.indices.filter { route.pattern[it].startsWith("{") }.associate { route.pattern[it].trim('{', '}') to segments[it] }
        val ev = route.access == Access.API_KEY
        return try {
            if ((route.access == Access.OPEN || route.access == Access.TOKEN) &&
                request.headers.values("Accept").none { it.contains("application/vnd.gardabex.v2+json") }) {
                fail(null, "Only application/vnd.gardabex.v2+json is served", 406)
            }
            if (ev && request.getHeader("x-api-key") != state.evApiKey) fail(null, "Missing or wrong x-api-key", 401)
            val account = if (route.access == Access.TOKEN) {
                val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
                token?.let { state.accountForToken(it) } ?: fail(ErrorCodes.INVALID_TOKEN, "Missing or unknown access token", 401)
            } else null
            route.handler(Call(request, params, account, backend))
        } catch (e: ApiError) {
            if (route.access == Access.PAGE) htmlPage("Error", "<p>${e.message}</p>", e.status) else errorResponse(ev, e)
        } catch (e: JsonParseException) {
            errorResponse(ev, ApiError(null, "Malformed request body: ${e.message}", 400))
        } catch (e: IllegalStateException) {
            errorResponse(ev, ApiError(null, "Malformed request: ${e.message}", 400))
        }
    }
}

/** The ErrorCode strings the stand-in answers with (the app's ws.model.ErrorCode). */
internal object ErrorCodes {
    const val UNKNOWN = "-99999"
    const val INVALID_VEHICLE_TYPE = "60000"
    const val INVALID_COUNTRY = "60004"
    const val INVALID_ORDER_NUMBER = "60008"
    const val INVALID_NAME = "60009"
    const val INVALID_SE_NUMBER = "60010"
    const val ADDRESS_1_IS_REQUIRED = "60011"
    const val ZIP_CODE_IS_REQUIRED = "60012"
    const val CITY_NAME_IS_REQUIRED = "60013"
    const val INVALID_EMAIL = "60014"
    const val INVALID_DATE = "60017"
    const val CUSTOMER_NUMBER_NOT_FOUND = "60018"
    const val INVALID_REGISTRATION_NUMBER = "60020"
    const val CUSTOMER_NOT_FOUND = "60030"
    const val GARDABEX_NOT_FOUND = "60059"
    const val INVALID_PHONE_COUNTRY_CODE = "60080"
    const val INVALID_PHONE_NUMBER = "60082"
    const val INVALID_CELL_PHONE_NUMBER = "60083"
    const val WRONG_USER_OR_PASSWORD = "80000"
    const val WRONG_CUSTOMER_NUMBER_OR_PASSWORD = "80001"
    const val WRONG_PASSWORD = "80004"
    const val NO_VALID_ASSOCIATED_EMAIL = "80005"
    const val INVALID_TOKEN = "80007"
    const val API_ERROR_LOGIN_APP_DENIED = "403002"
    const val CONTACT_CUSTOMER_CARE = "100003"
    const val MULTIPLE_CUSTOMERS_FOUND = "403003"
    const val API_ERROR_ANPR_MAX_VIDEOACCOUNTS = "422029"
    const val API_ERROR_ENROLMENT_FORBIDDEN = "422062"
}

// JSON ------------------------------------------------------------------------------------------

internal val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

internal fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is LocalDate -> JsonPrimitive(value.toString())
    is ZonedDateTime -> JsonPrimitive(value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    is Map<*, *> -> JsonObject().apply { value.forEach { (k, v) -> add(k.toString(), json(v)) } }
    is Iterable<*> -> JsonArray().apply { value.forEach { add(json(it)) } }
    else -> error("No JSON form for ${value.javaClass}")
}

internal fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply { pairs.forEach { (k, v) -> add(k, json(v)) } }

internal fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
internal fun JsonObject.bool(name: String): Boolean? = get(name)?.takeUnless { it.isJsonNull }?.asBoolean
internal fun JsonObject.int(name: String): Int? = get(name)?.takeUnless { it.isJsonNull }?.asInt
internal fun JsonObject.objOrNull(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

internal fun jsonResponse(body: JsonElement, status: Int = 200): MockResponse = MockResponse().setResponseCode(status)
    .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

/** ApiResponse {"data", "error"}; with [meta] a MetaApiResponse {"data", "error", "meta"}. */
internal fun ok(data: Any?, meta: Any? = Unit): MockResponse =
    jsonResponse(obj("data" to data, "error" to null).apply { if (meta != Unit) add("meta", json(meta)) })

/** The EV envelope {"data": {"type", "id", "attributes"}, "errors": null}. */
internal fun evOk(type: String, id: String, attributes: JsonObject) = jsonResponse(obj("data" to obj("type" to type, "id" to id, "attributes" to attributes), "errors" to null))

internal fun errorResponse(ev: Boolean, e: ApiError) = jsonResponse(
    if (ev) obj("data" to null, "errors" to listOf(obj("title" to "Error", "detail" to e.message, "code" to e.code)))
    else obj("data" to null, "error" to obj("message" to e.message, "code" to e.code)),
    e.status
)

internal fun htmlPage(title: String, content: String, status: Int = 200): MockResponse = MockResponse().setResponseCode(status)
    .setHeader("Content-Type", "text/html; charset=utf-8")
    .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>$title</title></head><body><h1>$title</h1>$content</body></html>")
