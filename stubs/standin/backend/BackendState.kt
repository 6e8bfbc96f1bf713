/*
 * Stand-in for the data held by the servers the app talks to and that can't be had here: the GardaBex
 * backend (R.string.base_url) and the e-mail verification service (R.string.email_verification_url).
 * In memory only. A test or the start command fills it through these classes (the seed builder:
 * `state.account(...) { gardaBex(...) { ... }; payPlate(...); transaction(...) }`, `vehicle(...)`,
 * `campaign(...)`), and StandInBackend answers every request from it. Not part of the app.
 */
package standin.backend

import java.security.SecureRandom
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/** A payment card as the DIBS dialog stores it; the year is kept as two digits, as the app reads it. */
class Card(val maskedNumber: String, val expiryMonth: Int, val expiryYear: Int, val typeId: String, val typeName: String) {
    var blocked = false

    companion object {
        /** A card from what the dialog's form sends, or null when the number, expiry or CVC is not valid. */
        fun of(number: String, month: Int, year: Int, cvc: String = "123", today: LocalDate = LocalDate.now()): Card? {
            val digits = number.filter { !it.isWhitespace() }
            if (!digits.all { it.isDigit() } || digits.length !in 13..19 || !luhn(digits)) return null
            if (month !in 1..12 || cvc.length !in 3..4 || !cvc.all { it.isDigit() }) return null
            val fullYear = if (year < 100) 2000 + year else year
            if (LocalDate.of(fullYear, month, 1).plusMonths(1).isBefore(today.plusDays(1))) return null
            val (typeId, typeName) = when {
                digits.startsWith("5019") -> "DK" to "Dankort"
                digits.startsWith("34") || digits.startsWith("37") -> "AMEX" to "American Express"
                digits.startsWith("4") -> "VISA" to "Visa"
                digits.take(2).toInt() in 51..55 || digits.take(4).toInt() in 2221..2720 -> "MC" to "Mastercard"
                else -> return null
            }
            return Card(digits.take(6) + "X".repeat(digits.length - 10) + digits.takeLast(4), month, fullYear % 100, typeId, typeName)
        }

        private fun luhn(digits: String) = digits.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum() % 10 == 0
    }
}

class SpecialAgreement(val operatorId: String, val code: String, val name: String?)

class Period(val id: String, val from: LocalDate, val to: LocalDate, val displayPrice: String)

class Commuter(var autoRenew: Boolean, val product: String) {
    val periods = mutableListOf<Period>()

    fun period(from: LocalDate, length: Int, displayPrice: String = "") =
        Period(nextId("P"), from, from.plusDays(length - 1L), displayPrice).also { periods += it }
}

/** What a GardaBex unit and a pay plate have in common (the app's Identification). */
abstract class Holder {
    var reference: String? = null
    var carRegistrationNumber: String? = null
    var carCountryId: String? = "DK"
    /** 1 = blocked by customer care (the customer's own lock is Bizz.customerBlocked / Plate.agreementStatus). */
    var status = 0
    var economyBlocked = false
    var pending = false
    var card: Card? = null
    val agreements = mutableListOf<SpecialAgreement>()

    fun card(number: String, month: Int, year: Int) {
        card = Card.of(number, month, year) ?: error("Not a valid card: $number $month/$year")
    }

    fun agreement(operatorId: String, code: String, name: String? = null) {
        agreements += SpecialAgreement(operatorId, code, name)
    }
}

/** A GardaBex toll unit ("brobizz"). */
class Bizz(val number: String) : Holder() {
    var gardaBexTypeId = "BB"
    var vehicleClassId: String? = "12"
    var customerBlocked = false
    var isEasyGoPlus = false
    var paymentMethod = 1
    var isBeingReplaced = false
    var readyForReplacement = false
    /** Country code ("+45") and number. */
    val phones = mutableListOf<Pair<String, String>>()
    var commuter: Commuter? = null

    fun phone(countryCode: String, number: String) {
        phones += countryCode to number
    }

    fun commuter(autoRenew: Boolean, product: String = "commuter-${vehicleClassId ?: "12"}", block: Commuter.() -> Unit = {}) =
        Commuter(autoRenew, product).apply(block).also { commuter = it }
}

/** A pay-by-plate (ANPR) registration. */
class Plate(val internalId: String) : Holder() {
    var paymentMethod = 1
    var cellPhone: String? = null
    var cellPhoneCountryCode: String? = null
    /** 1 = the agreement is disabled: the customer's own lock (anprs/{id}/lock). */
    var agreementStatus = 0
    var manualChoosePayment = false
    /** Seeded brand and model; otherwise the vehicle registry's. */
    var vehicleBrand: String? = null
    var vehicleModel: String? = null
}

class Transaction(
    val id: String, val dateTime: ZonedDateTime, val identificationId: String, val operatorId: String,
    val price: Double, val currency: String, val operatorName: String?, val tollStationId: Int?,
    val tollStationName: String?, val textDescription: String?
)

class Device(val id: Int, val token: String, var os: String?, var appVersion: String?, val createdAt: ZonedDateTime)

/** An order being filled in (a new or replacement GardaBex, or a pay plate): its editable fields by wire name. */
class Order(val orderId: String, val isBizz: Boolean) {
    val fields = linkedMapOf<String, String?>().apply { (if (isBizz) BIZZ_FIELDS else PLATE_FIELDS).forEach { put(it, null) } }
    var card: Card? = null
    var oldGardaBexNumber: String? = null
    var exchangeType: Int? = null
    /** The number or id of what the confirmed order created. */
    var confirmedAs: String? = null
    operator fun get(name: String) = fields[name]
    operator fun set(name: String, value: String?) { fields[name] = value }

    companion object {
        val BIZZ_FIELDS = listOf(
            "carRegistrationNumber", "carCountryId", "vehicleClassId", "cellPhoneCountryCode", "cellPhone", "reference",
            "deliveryName", "address1", "address2", "zipCode", "city", "campaignId", "countryId"
        )
        val PLATE_FIELDS = listOf("carRegistrationNumber", "carCountryId", "cellPhone", "cellPhoneCountryCode", "reference")
    }
}

/** A customer account: login, profile, units, pay plates, orders, transactions and push devices. */
class Account(val customerNumber: String, var email: String?, var password: String) {
    var name: String? = null
    var address1: String? = null
    var address2: String? = null
    var zipCode: String? = null
    var city: String? = null
    var countryId: String? = "DK"
    var languageId = "da"
    var alias: String? = null
    var acceptOfferEmail = false
    var allowInvoice = false
    var phoneCountryCode: String? = null
    var phone: String? = null
    var cellPhoneCountryCode: String? = "+45"
    var cellPhone: String? = null
    var businessCustomer = false
    var vatNumber: String? = null
    var contactPersonName: String? = null
    var isContactEditable = true
    var pending = false
    var updateRequired = false
    /** Login through the app is refused with API_ERROR_LOGIN_APP_DENIED. */
    var appDenied = false
    var signUpOrderId: String? = null
    val bizzes = mutableListOf<Bizz>()
    val plates = mutableListOf<Plate>()
    val transactions = mutableListOf<Transaction>()
    val orders = linkedMapOf<String, Order>()
    val devices = mutableListOf<Device>()
    /** Part of this account's PDF links, which the app opens outside itself without a token. */
    val pdfKey = randomHex(8)

    fun gardaBex(number: String, block: Bizz.() -> Unit = {}) = Bizz(number).apply(block).also { bizzes += it }

    fun payPlate(carRegistrationNumber: String, carCountryId: String = "DK", internalId: String = nextId("PP"), block: Plate.() -> Unit = {}) =
        Plate(internalId).apply { this.carRegistrationNumber = carRegistrationNumber; this.carCountryId = carCountryId }.apply(block).also { plates += it }

    /** A settled passage or purchase on one of this account's units (identificationId = GardaBex number or pay-plate id). */
    fun transaction(
        dateTime: ZonedDateTime, price: Double, operatorId: String,
        identificationId: String = bizzes.firstOrNull()?.number ?: plates.first().internalId,
        currency: String = "DKK", operatorName: String? = null, tollStationId: Int? = null,
        tollStationName: String? = null, textDescription: String? = null
    ) = Transaction(nextId("T"), dateTime, identificationId, operatorId, price, currency, operatorName, tollStationId, tollStationName, textDescription)
        .also { transactions += it }

    fun bizz(number: String) = bizzes.firstOrNull { it.number == number }
    fun plate(id: String) = plates.firstOrNull { it.internalId == id }
}

/** A sign-up in progress (POST account): ProfileOrder fields by wire name, the password and the verified e-mail. */
class PendingAccount(val orderId: String) {
    val fields = linkedMapOf<String, Any?>().apply { PROFILE_ORDER_FIELDS.forEach { put(it, null) } }
    var password: String? = null
    var verifiedEmail: String? = null
    fun str(name: String) = fields[name] as String?
    fun flag(name: String) = fields[name] as Boolean? ?: false

    companion object {
        val PROFILE_ORDER_FIELDS = listOf(
            "name", "email", "repeatEmail", "address1", "address2", "zipCode", "acceptOfferEmail", "city", "languageId",
            "countryId", "phoneCountryCode", "phone", "cellPhoneCountryCode", "cellPhone", "businessCustomer",
            "contactPersonName", "vatNumber"
        )
        val FLAGS = setOf("acceptOfferEmail", "businessCustomer")
    }
}

/** An e-mail verification token: sign-up (orderId) or e-mail change (customerId). */
class EvToken(
    val id: String, val change: Boolean, val orderId: String, var customerId: String?, val email: String,
    val name: String, val language: String?, val customerType: String?, val expires: Instant
) {
    /** unverified, active, inactive, deleted; expired is derived from [expires]. */
    var status = "unverified"
    fun statusAt(now: Instant) = if (status == "unverified" && now.isAfter(expires)) "expired" else status
}

/** A message the servers "sent": e-mail verification links (kind signup / update-email, with the token) and password resets. */
class SentMessage(val to: String, val kind: String, val token: String?)

class Country(
    val countryId: String, val countryName: String, val carCountryId: String, val phoneCountryCode: String, val priority: Int,
    val licensePlateRegex: String?, val licensePlatePrefixRegex: String?, val allowANPR: Boolean
)

class VehicleClass(val id: String, val title: String, val mayBeSelected: Boolean, val commuterDayPrice: Double, val defaultWeight: Int)

/** A vehicle in the registry behind the licence-plate look-ups (DMR for Danish plates). */
class Vehicle(
    val plate: String, val countryId: String, val brand: String, val model: String, val type: String?,
    val totalWeight: Int?, val vehicleClass: String?, val fuelType: String? = null, val vin: String? = null
)

class BackendState {
    var clock: Clock = Clock.system(ZoneId.of("Europe/Copenhagen"))
    val accounts = mutableListOf<Account>()
    /** Sign-ups in progress by order id. */
    val pendingAccounts = linkedMapOf<String, PendingAccount>()
    /** Login token → customer number. */
    val tokens = linkedMapOf<String, String>()
    val evTokens = linkedMapOf<String, EvToken>()
    val outbox = mutableListOf<SentMessage>()
    /** Enrolment tokens handed out: token → (customer number, operator id). */
    val operatorTokens = linkedMapOf<String, Pair<String, String>>()
    val vehicles = mutableListOf<Vehicle>()
    /** Campaign reference → unit price. */
    val campaigns = linkedMapOf<String, Double>()
    var privateUnitPrice = 99.0
    var businessUnitPrice = 79.2
    var appStatus = "OK"
    var appStatusTitle: String? = null
    var appStatusMessage: String? = null
    var appStatusReadMoreUrl: String? = null
    /** Apps whose X-AppVersion is lower get UPGRADE_REQUIRED. */
    var minimumAppVersion: String? = null
    /** How many accounts may have the same plate active for pay-by-plate. */
    var maxActivePlatesPerVehicle = 1
    var evApiKey = "YOUR_API_KEY"
    var evTokenLifetime: Duration = Duration.ofDays(2)
    var commuterOperatorId = "storebaelt"
    var commuterAgreementCode = "COMMUTER"
    var commuterAgreementName = "Storebælt commuter"
    val countries = mutableListOf(
        Country("DK", "Danmark", "DK", "+45", 10, "^[A-Z]{2}[0-9]{5}$", "^[A-Z]{0,2}$|^[A-Z]{2}[0-9]{0,5}$", true),
        Country("SE", "Sverige", "S", "+46", 5, "^[A-Z]{3}[0-9]{2}[A-Z0-9]$", "^[A-Z]{0,3}$|^[A-Z]{3}[0-9]{0,2}[A-Z0-9]?$", true),
        Country("NO", "Norge", "N", "+47", 5, "^[A-Z]{2}[0-9]{5}$", "^[A-Z]{0,2}$|^[A-Z]{2}[0-9]{0,5}$", true),
        Country("DE", "Tyskland", "D", "+49", 5, null, null, false),
    )
    val vehicleClasses = mutableListOf(
        VehicleClass("12", "Car up to 3.5 t", true, 11.0, 2000),
        VehicleClass("31", "Large passenger car", true, 22.0, 3500),
        VehicleClass("51", "Lorry over 3.5 t", true, 45.0, 12000),
        VehicleClass("21", "Motorcycle", false, 6.0, 300),
    )

    fun today(): LocalDate = LocalDate.now(clock)
    fun now(): ZonedDateTime = ZonedDateTime.now(clock)

    fun account(customerNumber: String, email: String?, password: String, block: Account.() -> Unit = {}) =
        Account(customerNumber, email, password).apply(block).also { accounts += it }

    fun vehicle(plate: String, countryId: String, brand: String, model: String, type: String? = null, totalWeight: Int? = null, vehicleClass: String? = null) =
        Vehicle(plate, countryId, brand, model, type, totalWeight, vehicleClass).also { vehicles += it }

    fun campaign(reference: String, price: Double) {
        campaigns[reference] = price
    }

    /** A login token for the account, as POST login would give (for tests that start logged in). */
    fun issueToken(account: Account) = randomHex(16).also { tokens[it] = account.customerNumber }

    fun account(customerNumber: String) = accounts.firstOrNull { it.customerNumber == customerNumber }
    fun accountForToken(token: String) = tokens[token]?.let { account(it) }
    fun country(id: String?) = countries.firstOrNull { it.countryId == id || it.carCountryId == id }
    fun vehicleClass(id: String?) = vehicleClasses.firstOrNull { it.id == id }
    fun vehicleFor(plate: String?, country: String?) = vehicles.firstOrNull { it.plate == plate && country(it.countryId) == country(country) }
    fun allPlates() = accounts.flatMap { it.plates }

    fun nextCustomerNumber(): String = generateSequence(20000001L) { it + 1 }.map { it.toString() }.first { account(it) == null }
    fun nextBizzNumber(): String = generateSequence(3086010000000001L) { it + 1 }.map { it.toString() }
        .first { n -> accounts.none { it.bizz(n) != null } }

    /** One account with a GardaBex, a pay plate and a few transactions, for starting the app by hand. */
    fun seedDemo() {
        vehicle("AB12345", "DK", "Volkswagen", "Golf", "Personbil", 1790, "12")
        vehicle("CD23456", "DK", "Toyota", "Proace", "Stor personbil", 3500, "31")
        campaign("SUMMER", 0.0)
        account("12345678", "demo@example.com", "demo1234") {
            name = "Demo Customer"; address1 = "Vestergade 1"; zipCode = "1456"; city = "København K"; cellPhone = "12345678"
            val unit = gardaBex("3086010012345678") {
                reference = "Family car"; carRegistrationNumber = "AB12345"; card("4571000000000001", 12, today().year % 100 + 2)
                phone("+45", "12345678"); agreement("oresundsbron", "OB-PRIVATE", "Øresundsbron private")
            }
            payPlate("CD23456") { reference = "Van"; card("5100000000000008", 6, today().year % 100 + 1) }
            val now = now().withNano(0)
            transaction(now.minusDays(1), 285.0, "storebaelt", unit.number, operatorName = "Storebælt", tollStationId = 1, tollStationName = "Storebælt")
            transaction(now.minusDays(9), 390.0, "oresundsbron", unit.number, operatorName = "Øresundsbron")
            transaction(now.minusDays(40), 45.0, "parking_copenhagen", plates[0].internalId, textDescription = "Parking")
        }
    }
}

private val random = SecureRandom()
private var counter = 1000L

internal fun randomHex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

internal fun nextId(prefix: String) = "$prefix${nextNumber()}"

internal fun nextNumber() = synchronized(random) { (++counter).toInt() }
