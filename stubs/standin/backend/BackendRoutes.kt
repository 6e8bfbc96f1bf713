/*
 * Stand-in for the GardaBex backend REST API (R.string.base_url): the endpoints of the app's
 * GardaBexAuthenticationApi (no token) and GardaBexApi (Authorization: Bearer <token>), answered from
 * BackendState. Responses are ApiResponse envelopes {"data": …, "error": {"message", "code"}}; a
 * refused request is an error envelope with HTTP 200, as the app reads it, except a missing or
 * unknown token (401). Not part of the app.
 */
package standin.backend

import com.google.gson.JsonObject
import standin.backend.ErrorCodes.ADDRESS_1_IS_REQUIRED
import standin.backend.ErrorCodes.API_ERROR_ANPR_MAX_VIDEOACCOUNTS
import standin.backend.ErrorCodes.API_ERROR_ENROLMENT_FORBIDDEN
import standin.backend.ErrorCodes.API_ERROR_LOGIN_APP_DENIED
import standin.backend.ErrorCodes.CITY_NAME_IS_REQUIRED
import standin.backend.ErrorCodes.CONTACT_CUSTOMER_CARE
import standin.backend.ErrorCodes.CUSTOMER_NOT_FOUND
import standin.backend.ErrorCodes.CUSTOMER_NUMBER_NOT_FOUND
import standin.backend.ErrorCodes.GARDABEX_NOT_FOUND
import standin.backend.ErrorCodes.INVALID_CELL_PHONE_NUMBER
import standin.backend.ErrorCodes.INVALID_COUNTRY
import standin.backend.ErrorCodes.INVALID_DATE
import standin.backend.ErrorCodes.INVALID_EMAIL
import standin.backend.ErrorCodes.INVALID_NAME
import standin.backend.ErrorCodes.INVALID_ORDER_NUMBER
import standin.backend.ErrorCodes.INVALID_PHONE_COUNTRY_CODE
import standin.backend.ErrorCodes.INVALID_PHONE_NUMBER
import standin.backend.ErrorCodes.INVALID_REGISTRATION_NUMBER
import standin.backend.ErrorCodes.INVALID_SE_NUMBER
import standin.backend.ErrorCodes.INVALID_TOKEN
import standin.backend.ErrorCodes.INVALID_VEHICLE_TYPE
import standin.backend.ErrorCodes.MULTIPLE_CUSTOMERS_FOUND
import standin.backend.ErrorCodes.NO_VALID_ASSOCIATED_EMAIL
import standin.backend.ErrorCodes.UNKNOWN
import standin.backend.ErrorCodes.WRONG_CUSTOMER_NUMBER_OR_PASSWORD
import standin.backend.ErrorCodes.WRONG_PASSWORD
import standin.backend.ErrorCodes.WRONG_USER_OR_PASSWORD
import standin.backend.ErrorCodes.ZIP_CODE_IS_REQUIRED
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeParseException
import java.util.Locale

private const val COMMUTER_MIN = 30
private const val COMMUTER_MAX = 60
/** How far ahead a commuter period may end. */
private const val COMMUTER_HORIZON_DAYS = 180L

internal fun registerBackendRoutes(r: Router, s: BackendState) {
    fun Call.bizz(number: String) = acc.bizz(number) ?: fail(GARDABEX_NOT_FOUND, "No GardaBex $number on this account")
    fun Call.plate(id: String) = acc.plate(id) ?: fail(GARDABEX_NOT_FOUND, "No pay plate $id on this account")
    fun Call.order(id: String, bizz: Boolean) =
        acc.orders[id]?.takeIf { it.isBizz == bizz && it.confirmedAs == null } ?: fail(INVALID_ORDER_NUMBER, "No open order $id")
    fun Call.pendingAccount(id: String) = s.pendingAccounts[id] ?: fail(INVALID_ORDER_NUMBER, "No sign-up order $id")
    fun accountsFor(user: String) = when {
        "@" in user -> s.accounts.filter { it.email.equals(user, true) }
        user.length == 8 -> listOfNotNull(s.account(user))
        user.length == 16 -> s.accounts.filter { it.bizz(user) != null }
        else -> emptyList()
    }

    // Authentication and sign-up (GardaBexAuthenticationApi) -------------------------------------

    r.add("POST", "login", Access.OPEN) {
        val user = body.str("user")?.trim().orEmpty()
        val byEmail = "@" in user
        val account = accountsFor(user).firstOrNull { it.password == body.str("password") }
            ?: if (byEmail) fail(WRONG_USER_OR_PASSWORD, "Wrong e-mail or password")
            else fail(WRONG_CUSTOMER_NUMBER_OR_PASSWORD, "Wrong customer number or password")
        if (account.appDenied) fail(API_ERROR_LOGIN_APP_DENIED, "This customer can't log in with the app")
        ok(obj("token" to s.issueToken(account)))
    }
    r.add("POST", "token-refresh", Access.OPEN) {
        val customer = s.tokens.remove(body.str("token").orEmpty())?.let { s.account(it) } ?: fail(INVALID_TOKEN, "Unknown or expired token", 401)
        ok(obj("token" to s.issueToken(customer)))
    }
    r.add("GET", "app-status", Access.OPEN) {
        val version = request.getHeader("X-AppVersion")
        val tooOld = s.minimumAppVersion?.let { min -> version != null && compareVersions(version, min) < 0 } ?: false
        ok(obj("status" to if (tooOld) "UPGRADE_REQUIRED" else s.appStatus, "title" to s.appStatusTitle,
            "message" to s.appStatusMessage, "readMoreUrl" to s.appStatusReadMoreUrl))
    }
    r.add("GET", "country-codes", Access.OPEN) {
        ok(s.countries.map {
            obj("countryId" to it.countryId, "countryName" to it.countryName, "carCountryId" to it.carCountryId,
                "phoneCountryCode" to it.phoneCountryCode, "priority" to it.priority, "licensePlateRegex" to it.licensePlateRegex,
                "licensePlatePrefixRegex" to it.licensePlatePrefixRegex, "allowANPR" to it.allowANPR)
        })
    }
    r.add("POST", "password/forgot", Access.OPEN) {
        val user = body.str("user")?.trim().orEmpty()
        val found = accountsFor(user)
        if (found.isEmpty()) fail(CUSTOMER_NOT_FOUND, "No customer found for $user")
        if (found.size > 1) fail(MULTIPLE_CUSTOMERS_FOUND, "More than one customer has $user")
        val a = found.single()
        val (via, to) = when {
            a.email != null -> "email" to a.email!!
            a.cellPhone != null -> "phone" to "${a.cellPhoneCountryCode.orEmpty()} ${a.cellPhone}".trim()
            else -> fail(CONTACT_CUSTOMER_CARE, "Please contact customer care")
        }
        s.outbox += SentMessage(to, "password-reset", null)
        ok(obj("sentVia" to via, "sentTo" to to))
    }
    r.add("POST", "account", Access.OPEN) {
        val p = PendingAccount(nextId("SO")).also { s.pendingAccounts[it.orderId] = it }
        ok(profileOrderJson(p))
    }
    r.add("PATCH", "account/{id}", Access.OPEN) {
        val p = pendingAccount(param("id"))
        if (body.has("password")) {
            val password = body.str("password").orEmpty()
            if (password.length < 6) fail(WRONG_PASSWORD, "The password must have at least 6 characters")
            p.password = password
        }
        val next = LinkedHashMap(p.fields)
        for (k in PendingAccount.PROFILE_ORDER_FIELDS) if (body.has(k)) next[k] = if (k in PendingAccount.FLAGS) body.bool(k) ?: false else body.clean(k)
        (next["email"] as String?)?.let { email ->
            if (!isEmail(email)) fail(INVALID_EMAIL, "$email is not a valid e-mail address")
            if (s.accounts.any { it.email.equals(email, true) }) fail(INVALID_EMAIL, "$email is already in use")
        }
        (next["countryId"] as String?)?.let { s.country(it) ?: fail(INVALID_COUNTRY, "Unknown country $it") }
        checkPhone(s, next["phoneCountryCode"] as String?, next["phone"] as String?, INVALID_PHONE_NUMBER)
        checkPhone(s, next["cellPhoneCountryCode"] as String?, next["cellPhone"] as String?, INVALID_CELL_PHONE_NUMBER)
        if (next["businessCustomer"] == true) (next["vatNumber"] as String?)?.let { if (!it.matches(Regex("[0-9]{8}"))) fail(INVALID_SE_NUMBER, "A VAT number has 8 digits") }
        if (next["email"] != p.fields["email"]) p.verifiedEmail = null
        p.fields.putAll(next)
        ok(profileOrderJson(p))
    }
    r.add("POST", "account/{id}/confirm", Access.OPEN) {
        val p = pendingAccount(param("id"))
        val business = p.flag("businessCustomer")
        if ((if (business) p.str("contactPersonName") else p.str("name")).isNullOrBlank()) fail(INVALID_NAME, "A name is required")
        val email = p.str("email") ?: fail(INVALID_EMAIL, "An e-mail address is required")
        if (!email.equals(p.verifiedEmail, true)) fail(NO_VALID_ASSOCIATED_EMAIL, "$email has not been verified")
        if (s.accounts.any { it.email.equals(email, true) }) fail(INVALID_EMAIL, "$email is already in use")
        val password = p.password ?: fail(WRONG_PASSWORD, "A password is required")
        val a = s.account(s.nextCustomerNumber(), email, password) {
            name = p.str("name"); address1 = p.str("address1"); address2 = p.str("address2"); zipCode = p.str("zipCode")
            city = p.str("city"); countryId = p.str("countryId") ?: "DK"; languageId = p.str("languageId") ?: language
            acceptOfferEmail = p.flag("acceptOfferEmail"); phoneCountryCode = p.str("phoneCountryCode"); phone = p.str("phone")
            cellPhoneCountryCode = p.str("cellPhoneCountryCode"); cellPhone = p.str("cellPhone"); businessCustomer = business
            contactPersonName = p.str("contactPersonName"); vatNumber = p.str("vatNumber"); pending = true; signUpOrderId = p.orderId
        }
        s.pendingAccounts.remove(p.orderId)
        s.evTokens.values.filter { it.orderId == p.orderId }.forEach { it.customerId = a.customerNumber }
        ok(profileJson(a, s).apply { addProperty("hasPassword", true); addProperty("token", s.issueToken(a)) })
    }

    // Profile, devices, logout --------------------------------------------------------------------

    r.add("GET", "profile") { ok(profileJson(acc, s)) }
    r.add("PATCH", "profile") {
        val a = acc
        if (body.keySet() == setOf("customerNumber")) {
            if (body.str("customerNumber") != a.customerNumber) fail(CUSTOMER_NUMBER_NOT_FOUND, "Not this customer's number")
        } else {
            if (body.has("name") && body.clean("name") == null && !a.businessCustomer) fail(INVALID_NAME, "A name is required")
            if (body.has("countryId")) body.clean("countryId")?.let { s.country(it) ?: fail(INVALID_COUNTRY, "Unknown country $it") }
            checkPhone(s, body.clean("phoneCountryCode"), body.clean("phone"), INVALID_PHONE_NUMBER)
            checkPhone(s, body.clean("cellPhoneCountryCode"), body.clean("cellPhone"), INVALID_CELL_PHONE_NUMBER)
            if (a.businessCustomer) body.clean("vatNumber")?.let { if (!it.matches(Regex("[0-9]{8}"))) fail(INVALID_SE_NUMBER, "A VAT number has 8 digits") }
            fun set(k: String, apply: (String?) -> Unit) { if (body.has(k)) apply(body.clean(k)) }
            set("name") { a.name = it }; set("address1") { a.address1 = it }; set("address2") { a.address2 = it }
            set("zipCode") { a.zipCode = it }; set("city") { a.city = it }; set("countryId") { a.countryId = it }
            set("languageId") { if (it != null) a.languageId = it }; set("alias") { a.alias = it }
            set("phoneCountryCode") { a.phoneCountryCode = it }; set("phone") { a.phone = it }
            set("cellPhoneCountryCode") { a.cellPhoneCountryCode = it }; set("cellPhone") { a.cellPhone = it }
            set("vatNumber") { a.vatNumber = it }
            if (a.isContactEditable) set("contactPersonName") { a.contactPersonName = it }
            if (body.has("acceptOfferEmail")) a.acceptOfferEmail = body.bool("acceptOfferEmail") ?: false
        }
        a.updateRequired = false
        ok(profileJson(a, s))
    }
    r.add("GET", "email-availability/{email}") {
        val email = param("email").trim()
        if (!isEmail(email)) fail(INVALID_EMAIL, "$email is not a valid e-mail address")
        if (s.accounts.any { it !== acc && it.email.equals(email, true) }) fail(INVALID_EMAIL, "$email is already in use")
        ok(obj("email" to email, "available" to true))
    }
    r.add("GET", "profile/special-agreements") {
        ok((acc.bizzes + acc.plates).flatMap { rawAgreements(it, s) }.distinctBy { it.str("operatorId") + "/" + it.str("agreementCode") })
    }
    r.add("POST", "operators/enrolment/token") {
        val operatorId = body.clean("operatorID") ?: fail(null, "operatorID is required", 400)
        if ((acc.bizzes + acc.plates).none { it.isActive(s) }) fail(API_ERROR_ENROLMENT_FORBIDDEN, "Enrolment needs an active GardaBex or pay plate")
        val token = randomHex(16).also { s.operatorTokens[it] = acc.customerNumber to operatorId }
        ok(obj("token" to token))
    }
    r.add("POST", "devices") {
        val token = body.clean("token") ?: fail(null, "token is required", 400)
        s.accounts.forEach { a -> if (a !== acc) a.devices.removeAll { it.token == token } }
        val device = acc.devices.firstOrNull { it.token == token } ?: Device(nextNumber(), token, null, null, s.now()).also { acc.devices += it }
        device.os = body.str("os"); device.appVersion = body.str("appVersion")
        ok(obj("id" to device.id, "token" to token, "customerNumber" to (acc.customerNumber.toIntOrNull() ?: 0), "createdAt" to device.createdAt))
    }
    // The app's path is " logout" (leading space); OkHttp trims it, so it arrives as /logout.
    r.add("DELETE", "logout") {
        val token = body.str("token")
        if (token == null || token != request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()) fail(INVALID_TOKEN, "Not this session's token")
        s.tokens.remove(token)
        ok(obj("token" to token, "loggedOut" to true))
    }

    // GardaBex units ------------------------------------------------------------------------------

    r.add("GET", "brobizzes") {
        val agreements = query("include").orEmpty().split(',').any { it.trim() == "agreements" }
        ok(acc.bizzes.map { bizzJson(it, s, agreements) })
    }
    r.add("POST", "brobizzes/price") {
        val business = body.bool("businessCustomer") ?: acc.businessCustomer
        val campaign = body.clean("campaignId")?.let { ref -> s.campaigns.entries.firstOrNull { it.key.equals(ref, true) }?.value }
        // campaignAvailable tells the app whether a campaign code can be entered at all.
        ok(obj("campaignAvailable" to if (s.campaigns.isNotEmpty()) 1 else 0,
            "displayPrice" to money(campaign ?: if (business) s.businessUnitPrice else s.privateUnitPrice, "DKK", language)))
    }
    // A new order (no body) or a replacement order ({"gardaBexNumber": n}) on the same path.
    r.add("POST", "brobizzes/order") {
        val a = acc
        val o = Order(nextId("BO"), isBizz = true)
        val oldNumber = body.str("gardaBexNumber")
        if (oldNumber != null) {
            val old = bizz(oldNumber)
            if (old.pending || old.isBeingReplaced) fail(null, "GardaBex $oldNumber can't be replaced now")
            o.oldGardaBexNumber = old.number
            o.exchangeType = if (old.readyForReplacement) 1 else 2
            o.card = old.card
            o["carRegistrationNumber"] = old.carRegistrationNumber; o["carCountryId"] = old.carCountryId
            o["vehicleClassId"] = old.vehicleClassId; o["reference"] = old.reference
            old.phones.firstOrNull()?.let { o["cellPhoneCountryCode"] = it.first; o["cellPhone"] = it.second }
        } else {
            o["cellPhoneCountryCode"] = a.cellPhoneCountryCode; o["cellPhone"] = a.cellPhone
        }
        o["deliveryName"] = a.name ?: a.contactPersonName; o["address1"] = a.address1; o["address2"] = a.address2
        o["zipCode"] = a.zipCode; o["city"] = a.city; o["countryId"] = a.countryId
        a.orders[o.orderId] = o
        ok(orderJson(o))
    }
    r.add("PATCH", "brobizzes/order/{orderId}") {
        val o = order(param("orderId"), bizz = true)
        val next = LinkedHashMap(o.fields)
        for (k in o.fields.keys) if (body.has(k)) next[k] = body.clean(k)
        next["carRegistrationNumber"] = next["carRegistrationNumber"]?.let(::normalizePlate)
        checkVehicle(s, next["carRegistrationNumber"], next["carCountryId"])
        next["vehicleClassId"]?.let { if (s.vehicleClass(it)?.mayBeSelected != true) fail(INVALID_VEHICLE_TYPE, "Vehicle class $it can't be chosen") }
        next["countryId"]?.let { s.country(it) ?: fail(INVALID_COUNTRY, "Unknown country $it") }
        checkPhone(s, next["cellPhoneCountryCode"], next["cellPhone"], INVALID_CELL_PHONE_NUMBER)
        o.fields.putAll(next)
        ok(orderJson(o))
    }
    r.add("POST", "brobizzes/order/{orderId}/confirm") {
        val a = acc
        val o = order(param("orderId"), bizz = true)
        fun need(k: String, code: String, what: String) = o[k] ?: fail(code, "$what is required")
        val plate = need("carRegistrationNumber", INVALID_REGISTRATION_NUMBER, "A licence plate")
        need("vehicleClassId", INVALID_VEHICLE_TYPE, "A vehicle class"); need("deliveryName", INVALID_NAME, "A delivery name")
        need("address1", ADDRESS_1_IS_REQUIRED, "A delivery address"); need("zipCode", ZIP_CODE_IS_REQUIRED, "A postcode")
        need("city", CITY_NAME_IS_REQUIRED, "A city")
        val orderCard = o.card ?: fail(UNKNOWN, "A payment card is required")
        val unit = a.gardaBex(s.nextBizzNumber()) {
            pending = true; reference = o["reference"]; carRegistrationNumber = plate; carCountryId = o["carCountryId"] ?: "DK"
            vehicleClassId = o["vehicleClassId"]; card = orderCard
            o["cellPhone"]?.let { phone(o["cellPhoneCountryCode"] ?: "+45", it) }
        }
        o.oldGardaBexNumber?.let { a.bizz(it)?.isBeingReplaced = true }
        o.confirmedAs = unit.number
        a.pending = false
        ok(orderJson(o))
    }
    r.add("PATCH", "brobizzes/{n}") {
        val b = bizz(param("n"))
        val country = if (body.has("carCountryId")) body.clean("carCountryId") else b.carCountryId
        val plate = if (body.has("carRegistrationNumber")) body.clean("carRegistrationNumber")?.let(::normalizePlate) else b.carRegistrationNumber
        checkVehicle(s, plate, country)
        val vehicleClass = if (body.has("vehicleClassId")) body.clean("vehicleClassId") else b.vehicleClassId
        if (vehicleClass != b.vehicleClassId && s.vehicleClass(vehicleClass)?.mayBeSelected != true) fail(INVALID_VEHICLE_TYPE, "Vehicle class $vehicleClass can't be chosen")
        if (body.has("reference")) b.reference = body.clean("reference")
        b.carCountryId = country; b.carRegistrationNumber = plate; b.vehicleClassId = vehicleClass
        ok(bizzJson(b, s, true))
    }
    // The customer's own lock is customerBlocked (the app shows it as deactivated and offers to
    // activate it again); status 1 is a block by customer care, which only customer care lifts.
    r.add("POST", "brobizzes/{id}/lock") {
        val b = bizz(param("id"))
        if (b.pending) fail(null, "A GardaBex that is not delivered yet can't be locked")
        b.customerBlocked = true
        ok(bizzJson(b, s, true))
    }
    r.add("POST", "brobizzes/{id}/unlock") {
        val b = bizz(param("id"))
        if (b.status != 0) fail(CONTACT_CUSTOMER_CARE, "This GardaBex is blocked by customer care")
        b.customerBlocked = false
        ok(bizzJson(b, s, true))
    }
    r.add("GET", "phones") { ok(acc.bizzes.flatMap { b -> b.phones.map { phoneJson(b.number, it) } }) }
    r.add("GET", "brobizzes/{n}/phones") { val b = bizz(param("n")); ok(b.phones.map { phoneJson(b.number, it) }) }
    r.add("POST", "brobizzes/{n}/phones") {
        val b = bizz(param("n"))
        val phone = phoneOf(s, body.clean("countryCode"), body.clean("phone"))
        if (phone !in b.phones) b.phones += phone
        ok(phoneJson(b.number, phone))
    }
    r.add("PATCH", "brobizzes/{n}/phones") {
        val b = bizz(param("n"))
        val old = phoneOf(s, body.clean("countryCode"), body.clean("phone")).takeIf { it in b.phones } ?: fail(INVALID_PHONE_NUMBER, "The phone is not on this GardaBex")
        val new = phoneOf(s, body.clean("newCountryCode"), body.clean("newPhone"))
        b.phones[b.phones.indexOf(old)] = new
        ok(phoneJson(b.number, new))
    }
    r.add("DELETE", "brobizzes/{n}/phones") {
        val b = bizz(param("n"))
        val old = phoneOf(s, body.clean("countryCode"), body.clean("phone")).takeIf { it in b.phones } ?: fail(INVALID_PHONE_NUMBER, "The phone is not on this GardaBex")
        b.phones -= old
        ok(phoneJson(b.number, old))
    }
    r.add("GET", "brobizzes/{n}/special-agreements") { ok(rawAgreements(bizz(param("n")), s)) }
    r.add("GET", "vehicle-classes") { ok(s.vehicleClasses.map { obj("vehicleClassId" to it.id, "title" to it.title, "mayBeSelected" to it.mayBeSelected) }) }
    r.add("GET", "license-plates/{plate}/{country}") {
        val plate = normalizePlate(param("plate"))
        val country = s.country(param("country")) ?: fail(INVALID_COUNTRY, "Unknown country ${param("country")}")
        checkVehicle(s, plate, country.countryId)
        val vehicle = s.vehicleFor(plate, country.countryId) ?: fail(INVALID_REGISTRATION_NUMBER, "No vehicle is registered as $plate")
        val inUse = s.allPlates().any { it.carRegistrationNumber == plate && s.country(it.carCountryId) == country && it.status == 0 && !it.pending }
        ok(obj("carRegistrationNumber" to plate, "country" to param("country"), "brand" to vehicle.brand, "model" to vehicle.model, "inUse" to inUse))
    }
    r.add("GET", "dmr/licenseplate/{plate}/{country}") {
        val plate = normalizePlate(param("plate"))
        if (s.country(param("country"))?.countryId != "DK") fail(INVALID_COUNTRY, "The DMR holds Danish vehicles only")
        val v = s.vehicleFor(plate, "DK") ?: fail(INVALID_REGISTRATION_NUMBER, "No vehicle is registered as $plate")
        ok(obj("brand" to v.brand, "fuel_type" to v.fuelType, "model" to v.model, "registration" to v.plate,
            "registration_status" to "Registreret", "registration_status_updated_date" to null, "status_updated_date" to s.today(),
            "total_weight" to v.totalWeight, "type" to v.type, "vehicle_class" to v.vehicleClass, "vin" to v.vin,
            "countrycode" to param("country"), "axels" to null, "vehicle_weight" to null, "towing_weight" to null,
            "towing_weight_brakes" to null, "particle_filter" to null, "vehicle_norm_number" to null,
            "vehicle_norm_name" to null, "vehicle_norm_name_normalized" to null))
    }

    // Commuter agreements -------------------------------------------------------------------------

    val commuter = "brobizzes/{id}/special-agreements/commuter"
    r.add("POST", commuter) {
        val b = bizz(param("id"))
        checkCommuterUnit(s, b)
        if (b.commuter?.periods?.any { !it.to.isBefore(s.today()) } == true) fail(null, "This GardaBex already has a commuter agreement")
        val start = date(body.str("startDate"))
        val length = body.int("periodLength") ?: fail(INVALID_DATE, "periodLength is required")
        checkPeriod(s, b, start, length)
        val autoRenew = body.bool("autoRenew") ?: false
        val c = b.commuter?.apply { this.autoRenew = autoRenew } ?: b.commuter(autoRenew, body.clean("product") ?: commuterProduct(b))
        c.period(start, length, money(commuterPrice(s, b, length), "DKK", language))
        ok(obj("autoRenew" to c.autoRenew, "startDate" to start, "periodLength" to length, "product" to c.product))
    }
    r.add("POST", "$commuter/periods") {
        val b = bizz(param("id"))
        val c = b.commuter ?: fail(null, "This GardaBex has no commuter agreement")
        checkCommuterUnit(s, b)
        val start = date(body.str("startDate"))
        val length = body.int("periodLength") ?: fail(INVALID_DATE, "periodLength is required")
        checkPeriod(s, b, start, length)
        ok(periodJson(c.period(start, length, money(commuterPrice(s, b, length), "DKK", language)), s))
    }
    r.add("PATCH", "$commuter/auto-renew") {
        val c = bizz(param("id")).commuter ?: fail(null, "This GardaBex has no commuter agreement")
        c.autoRenew = body.bool("autoRenew") ?: fail(null, "autoRenew is required", 400)
        ok(obj("autoRenew" to c.autoRenew))
    }
    r.add("DELETE", "brobizzes/{id}/special-agreements/commuter/periods/{periodId}") {
        val c = bizz(param("id")).commuter ?: fail(null, "This GardaBex has no commuter agreement")
        val period = c.periods.firstOrNull { it.id == param("periodId") } ?: fail(null, "No period ${param("periodId")}")
        if (!period.from.isAfter(s.today())) fail(INVALID_DATE, "Only a period that has not started can be deleted")
        c.periods -= period
        ok(obj("id" to period.id))
    }
    r.add("GET", "$commuter/price-info") {
        val b = bizz(param("id"))
        val min = commuterMinStart(s, b, quote = true)
        val start = query("startDate")?.let { date(it) } ?: min
        val length = query("periodLength")?.let { it.toIntOrNull() ?: fail(INVALID_DATE, "periodLength must be a number") } ?: COMMUTER_MIN
        checkPeriod(s, b, start, length, quote = true)
        val weight = s.vehicleFor(b.carRegistrationNumber, b.carCountryId)?.totalWeight ?: s.vehicleClass(b.vehicleClassId)?.defaultWeight ?: 3500
        ok(obj("startDate" to start, "periodLength" to length, "displayPrice" to money(commuterPrice(s, b, length), "DKK", language),
            "totalWeight" to weight, "product" to (b.commuter?.product ?: commuterProduct(b))),
            meta = obj("minStartDate" to min, "maxEndDate" to s.today().plusDays(COMMUTER_HORIZON_DAYS), "minLength" to COMMUTER_MIN, "maxLength" to COMMUTER_MAX))
    }

    // Pay plates (anprs) --------------------------------------------------------------------------

    r.add("GET", "anprs") { ok(acc.plates.map { plateJson(it, s) }) }
    r.add("POST", "anprs/order") {
        val o = Order(nextId("PO"), isBizz = false)
        o["cellPhoneCountryCode"] = acc.cellPhoneCountryCode; o["cellPhone"] = acc.cellPhone
        acc.orders[o.orderId] = o
        ok(orderJson(o))
    }
    r.add("PATCH", "anprs/order/{id}") {
        val o = order(param("id"), bizz = false)
        val next = LinkedHashMap(o.fields)
        for (k in o.fields.keys) if (body.has(k)) next[k] = body.clean(k)
        next["carRegistrationNumber"] = next["carRegistrationNumber"]?.let(::normalizePlate)
        checkVehicle(s, next["carRegistrationNumber"], next["carCountryId"], anpr = true)
        checkPhone(s, next["cellPhoneCountryCode"], next["cellPhone"], INVALID_CELL_PHONE_NUMBER)
        o.fields.putAll(next)
        ok(orderJson(o))
    }
    r.add("POST", "anprs/order/{id}/confirm") {
        val o = order(param("id"), bizz = false)
        val plate = o["carRegistrationNumber"] ?: fail(INVALID_REGISTRATION_NUMBER, "A licence plate is required")
        val country = o["carCountryId"] ?: fail(INVALID_COUNTRY, "A country is required")
        val orderCard = o.card ?: fail(UNKNOWN, "A payment card is required")
        checkPlateFree(s, plate, country, null)
        val created = acc.payPlate(plate, country) {
            reference = o["reference"]; cellPhone = o["cellPhone"]; cellPhoneCountryCode = o["cellPhoneCountryCode"]; card = orderCard
        }
        o.confirmedAs = created.internalId
        acc.pending = false
        ok(orderJson(o))
    }
    r.add("GET", "anprs/{id}") { ok(plateJson(plate(param("id")), s)) }
    r.add("PATCH", "anprs/{id}") {
        val p = plate(param("id"))
        val country = if (body.has("carCountryId")) body.clean("carCountryId") else p.carCountryId
        val plateNumber = if (body.has("carRegistrationNumber")) body.clean("carRegistrationNumber")?.let(::normalizePlate) else p.carRegistrationNumber
        val vehicleChanged = plateNumber != p.carRegistrationNumber || country != p.carCountryId
        if (vehicleChanged) {
            checkVehicle(s, plateNumber, country, anpr = true)
            if (p.status == 0 && p.agreementStatus == 0 && !p.pending) checkPlateFree(s, plateNumber, country, p)
        }
        val code = if (body.has("cellPhoneCountryCode")) body.clean("cellPhoneCountryCode") else p.cellPhoneCountryCode
        val phone = if (body.has("cellPhone")) body.clean("cellPhone") else p.cellPhone
        checkPhone(s, code, phone, INVALID_CELL_PHONE_NUMBER)
        p.carRegistrationNumber = plateNumber; p.carCountryId = country; p.cellPhoneCountryCode = code; p.cellPhone = phone
        if (body.has("reference")) p.reference = body.clean("reference")
        if (body.has("manualChoosePayment")) p.manualChoosePayment = body.bool("manualChoosePayment") ?: false
        ok(plateJson(p, s))
    }
    r.add("DELETE", "anprs/{id}") {
        val p = plate(param("id"))
        acc.plates -= p
        ok(obj("internalId" to p.internalId, "deleted" to true))
    }
    // The customer's own lock is agreementStatus 1 (the app shows the plate as disabled and offers to
    // activate it again); status 1 is a block by customer care, which only customer care lifts.
    r.add("POST", "anprs/{id}/lock") {
        val p = plate(param("id"))
        p.agreementStatus = 1
        ok(plateJson(p, s))
    }
    r.add("POST", "anprs/{id}/unlock") {
        val p = plate(param("id"))
        if (p.status != 0) fail(CONTACT_CUSTOMER_CARE, "This pay-by-plate registration is blocked by customer care")
        if (p.agreementStatus != 0) checkPlateFree(s, p.carRegistrationNumber, p.carCountryId, p)
        p.agreementStatus = 0
        ok(plateJson(p, s))
    }
    r.add("GET", "anprs/{id}/special-agreements") { ok(rawAgreements(plate(param("id")), s)) }

    // Transactions and PDF specifications ---------------------------------------------------------

    r.add("GET", "transactions") {
        val page = query("page")?.toIntOrNull()?.takeIf { it >= 1 } ?: fail(null, "page must be 1 or more", 400)
        val limit = query("limit")?.toIntOrNull()?.takeIf { it in 1..500 } ?: fail(null, "limit must be 1 to 500", 400)
        val skip = ((page - 1).toLong() * limit).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        ok(acc.transactions.sortedByDescending { it.dateTime }.drop(skip).take(limit).map { transactionJson(it, acc, backend.baseUrl) })
    }
    r.add("POST", "specifications/pdf/url") {
        val range = body.str("dateRange") ?: fail(INVALID_DATE, "dateRange is required")
        val month = try { YearMonth.parse(range) } catch (e: DateTimeParseException) { fail(INVALID_DATE, "dateRange must be yyyy-MM") }
        // No transactions that month: a successful answer without a PDF.
        if (acc.transactions.none { YearMonth.from(it.dateTime) == month }) ok(null)
        else ok(obj("linkToPdf" to "${backend.baseUrl}pdf/${acc.pdfKey}/specifications/$month.pdf"))
    }
}

// JSON forms of the state ----------------------------------------------------------------------

private fun profileOrderJson(p: PendingAccount) = JsonObject().apply {
    addProperty("orderId", p.orderId)
    PendingAccount.PROFILE_ORDER_FIELDS.forEach { k -> add(k, json(if (k in PendingAccount.FLAGS) p.flag(k) else p.fields[k])) }
    addProperty("hasPassword", p.password != null)
    addProperty("pending", true)
}

internal fun profileJson(a: Account, s: BackendState) = obj(
    "customerNumber" to a.customerNumber, "name" to a.name, "email" to a.email, "address1" to a.address1,
    "address2" to a.address2, "zipCode" to a.zipCode, "acceptOfferEmail" to a.acceptOfferEmail, "city" to a.city,
    "languageId" to a.languageId, "alias" to a.alias, "allowInvoice" to a.allowInvoice, "countryId" to a.countryId,
    "countryName" to s.country(a.countryId)?.countryName, "phoneCountryCode" to a.phoneCountryCode, "phone" to a.phone,
    "cellPhoneCountryCode" to a.cellPhoneCountryCode, "cellPhone" to a.cellPhone, "businessCustomer" to a.businessCustomer,
    "vatNumber" to a.vatNumber, "pending" to a.pending, "contactPersonName" to a.contactPersonName,
    "isContactEditable" to a.isContactEditable, "updateRequired" to a.updateRequired
)

private fun holderFields(h: Holder, s: BackendState) = arrayOf(
    "carCountryDesc" to s.country(h.carCountryId)?.countryName, "carCountryId" to h.carCountryId,
    "carRegistrationNumber" to h.carRegistrationNumber, "reference" to h.reference, "status" to h.status,
    "creditCardBlocked" to (h.card?.blocked ?: false), "economyBlocked" to h.economyBlocked,
    "creditCardMaskedNumber" to h.card?.maskedNumber, "creditCardExpiryMonth" to (h.card?.expiryMonth ?: 0),
    "creditCardExpiryYear" to (h.card?.expiryYear ?: 0), "creditCardTypeId" to h.card?.typeId,
    "creditCardTypeName" to h.card?.typeName, "pending" to h.pending
)

private fun bizzJson(b: Bizz, s: BackendState, agreements: Boolean) = obj(
    "identificationTypeId" to 1, "gardaBexNumber" to b.number, "gardaBexTypeId" to b.gardaBexTypeId,
    "customerBlocked" to b.customerBlocked, "vehicleClassId" to b.vehicleClassId,
    "vehicleClassDesc" to s.vehicleClass(b.vehicleClassId)?.title, "isEasyGoPlus" to b.isEasyGoPlus,
    "paymentMethod" to b.paymentMethod, "isBeingReplaced" to b.isBeingReplaced, "readyForReplacement" to b.readyForReplacement,
    *holderFields(b, s), "agreements" to if (agreements) obj("data" to rawAgreements(b, s)) else null
)

private fun plateJson(p: Plate, s: BackendState) = obj(
    "internalId" to p.internalId, "paymentMethod" to p.paymentMethod, "cellPhone" to p.cellPhone,
    "cellPhoneCountryCode" to p.cellPhoneCountryCode, "agreementStatus" to p.agreementStatus,
    "manualChoosePayment" to p.manualChoosePayment,
    "vehicleBrand" to (p.vehicleBrand ?: s.vehicleFor(p.carRegistrationNumber, p.carCountryId)?.brand),
    "vehicleModel" to (p.vehicleModel ?: s.vehicleFor(p.carRegistrationNumber, p.carCountryId)?.model),
    *holderFields(p, s), "agreements" to obj("data" to rawAgreements(p, s))
)

private fun orderJson(o: Order) = JsonObject().apply {
    addProperty("orderId", o.orderId)
    o.fields.forEach { (k, v) -> addProperty(k, v) }
    addProperty("creditCardMaskedNumber", o.card?.maskedNumber)
    addProperty("creditCardTypeName", o.card?.typeName)
    if (o.isBizz) {
        addProperty("oldGardaBexNumber", o.oldGardaBexNumber)
        addProperty("exchangeType", o.exchangeType)
        addProperty("gardaBexNumber", o.confirmedAs)
    } else addProperty("internalId", o.confirmedAs)
}

private fun phoneJson(number: String, phone: Pair<String, String>) =
    obj("gardaBexNumber" to number, "countryCode" to phone.first, "phone" to phone.second, "newCountryCode" to null, "newPhone" to null)

private fun rawAgreements(h: Holder, s: BackendState): List<JsonObject> = h.agreements.map {
    obj("operatorId" to it.operatorId, "type" to "simple", "agreementCode" to it.code, "agreementName" to it.name, "autoRenew" to null, "periods" to null)
} + listOfNotNull((h as? Bizz)?.commuter?.let { c ->
    obj("operatorId" to s.commuterOperatorId, "type" to "commuter", "agreementCode" to s.commuterAgreementCode,
        "agreementName" to s.commuterAgreementName, "autoRenew" to c.autoRenew,
        "periods" to obj("data" to c.periods.sortedBy { it.from }.map { periodJson(it, s) }))
})

private fun periodJson(p: Period, s: BackendState) = obj(
    "id" to p.id, "from" to p.from, "to" to p.to, "displayPrice" to p.displayPrice,
    "status" to when { p.to.isBefore(s.today()) -> "EXPIRED"; p.from.isAfter(s.today()) -> "FUTURE"; else -> "ACTIVE" }
)

private fun transactionJson(t: Transaction, a: Account, baseUrl: String): JsonObject {
    val bizz = a.bizz(t.identificationId)
    val plate = a.plate(t.identificationId)
    return obj(
        "timestamp" to t.dateTime.toInstant().toEpochMilli(), "dateTime" to t.dateTime,
        "identificationType" to if (plate != null) "anpr" else "brobizz", "identificationId" to t.identificationId,
        "identificationName" to (bizz?.reference ?: plate?.let { it.reference ?: it.carRegistrationNumber }),
        "operatorId" to t.operatorId, "operatorName" to t.operatorName, "tollStationId" to t.tollStationId,
        "tollStationName" to t.tollStationName, "textDescription" to t.textDescription, "settledPriceInclVAT" to t.price,
        "settledCurrencyCode" to t.currency, "linkToPdf" to "${baseUrl}pdf/${a.pdfKey}/transactions/${t.id}.pdf"
    )
}

// Rules -----------------------------------------------------------------------------------------

internal fun JsonObject.clean(name: String) = str(name)?.trim()?.ifEmpty { null }

internal fun isEmail(value: String) = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(value)

private fun normalizePlate(plate: String) = plate.uppercase(Locale.ROOT).filter { it.isLetterOrDigit() }

private fun date(value: String?): LocalDate = try {
    LocalDate.parse(value ?: fail(INVALID_DATE, "A start date is required"))
} catch (e: DateTimeParseException) {
    fail(INVALID_DATE, "$value is not a date (yyyy-MM-dd)")
}

private fun compareVersions(a: String, b: String): Int {
    val x = a.split(Regex("[^0-9]+")).filter { it.isNotEmpty() }.map { it.toInt() }
    val y = b.split(Regex("[^0-9]+")).filter { it.isNotEmpty() }.map { it.toInt() }
    return (0 until maxOf(x.size, y.size)).map { (x.getOrNull(it) ?: 0).compareTo(y.getOrNull(it) ?: 0) }.firstOrNull { it != 0 } ?: 0
}

internal fun money(amount: Double, currency: String, language: String): String =
    if (language == "da" && currency == "DKK") String.format(Locale("da", "DK"), "%,.2f kr.", amount)
    else String.format(Locale.ENGLISH, "%s %,.2f", currency, amount)

private fun checkVehicle(s: BackendState, plate: String?, countryId: String?, anpr: Boolean = false) {
    if (countryId == null) return
    val country = s.country(countryId) ?: fail(INVALID_COUNTRY, "Unknown country $countryId")
    if (anpr && !country.allowANPR) fail(INVALID_COUNTRY, "Pay by plate is not offered for ${country.countryName}")
    if (plate != null && country.licensePlateRegex != null && !Regex(country.licensePlateRegex).matches(plate)) {
        fail(INVALID_REGISTRATION_NUMBER, "$plate is not a licence plate of ${country.countryName}")
    }
}

private fun checkPhone(s: BackendState, countryCode: String?, number: String?, numberError: String) {
    if (countryCode != null && s.countries.none { it.phoneCountryCode == countryCode }) fail(INVALID_PHONE_COUNTRY_CODE, "Unknown country code $countryCode")
    if (number != null && !number.filter { it != ' ' }.matches(Regex("[0-9]{4,15}"))) fail(numberError, "$number is not a phone number")
}

private fun phoneOf(s: BackendState, countryCode: String?, number: String?): Pair<String, String> {
    checkPhone(s, countryCode ?: fail(INVALID_PHONE_COUNTRY_CODE, "A country code is required"), number ?: fail(INVALID_PHONE_NUMBER, "A phone number is required"), INVALID_PHONE_NUMBER)
    return countryCode to number.filter { it != ' ' }
}

private fun checkPlateFree(s: BackendState, plate: String?, country: String?, except: Plate?) {
    val active = s.allPlates().count { it !== except && it.carRegistrationNumber == plate && s.country(it.carCountryId) == s.country(country) && it.status == 0 && it.agreementStatus == 0 && !it.pending }
    if (active >= s.maxActivePlatesPerVehicle) fail(API_ERROR_ANPR_MAX_VIDEOACCOUNTS, "$plate is already registered for pay by plate")
}

private fun Holder.isActive(s: BackendState) = !pending && status == 0 && !economyBlocked && card?.let { !it.blocked && !it.expired(s.today()) } == true

private fun Card.expired(today: LocalDate) = LocalDate.of(2000 + expiryYear, expiryMonth, 1).plusMonths(1) <= today

private fun checkCommuterUnit(s: BackendState, b: Bizz) {
    if (!b.isActive(s) || b.customerBlocked) fail(null, "The GardaBex must be active with a valid payment card")
}

/** The day after the last period; a quote may replace a period that has not started (an edit deletes it first). */
private fun commuterMinStart(s: BackendState, b: Bizz, quote: Boolean = false): LocalDate =
    (b.commuter?.periods?.filter { !quote || !it.from.isAfter(s.today()) }?.maxOfOrNull { it.to }?.plusDays(1)?.takeIf { it.isAfter(s.today()) }) ?: s.today()

private fun checkPeriod(s: BackendState, b: Bizz, start: LocalDate, length: Int, quote: Boolean = false) {
    if (length !in COMMUTER_MIN..COMMUTER_MAX) fail(INVALID_DATE, "A period is $COMMUTER_MIN to $COMMUTER_MAX days")
    val min = commuterMinStart(s, b, quote)
    if (start.isBefore(min)) fail(INVALID_DATE, "The period can start on $min at the earliest")
    val max = s.today().plusDays(COMMUTER_HORIZON_DAYS)
    if (start.plusDays(length - 1L).isAfter(max)) fail(INVALID_DATE, "The period must end by $max")
}

private fun commuterPrice(s: BackendState, b: Bizz, length: Int) = (s.vehicleClass(b.vehicleClassId)?.commuterDayPrice ?: 11.0) * length

private fun commuterProduct(b: Bizz) = "commuter-${b.vehicleClassId ?: "12"}"
