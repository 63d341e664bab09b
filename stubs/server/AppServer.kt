package server

// Stands in for the app's own server (the API behind ApiService's base URL, with the account
// sign-up and sign-in service whose ID tokens the API takes as bearer tokens; the Firebase Auth
// stand-in in stubs/com/google/firebase/auth calls its /auth endpoints), which can't be had.
// A small HTTP server on loopback (the JDK's com.sun.net.httpserver), state kept in memory, seed
// data (retired app versions, the spoken test's countries, the CEFR bands' descriptions, the product catalog with its leads) from server-data.json beside
// this file, and the project's remote config values (which the Firebase Remote Config stand-in fetches) from
// remote-config.json beside it. Start it from a test
// with AppServer().start(), or on its own with the main function below; start() points the API URL
// setting (ServerConfigProvider.API_URL_PROPERTY) at it.

import app.config.ServerConfigProvider
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.valviren.mpp.data.dtos.account.DeleteUserDto
import com.valviren.mpp.data.dtos.authentication.AppVersionCheckResponseDto
import com.valviren.mpp.data.dtos.authentication.CreateUserDto
import com.valviren.mpp.data.dtos.authentication.UserDto
import com.valviren.mpp.data.dtos.authentication.UserWrapperDto
import com.valviren.mpp.data.dtos.isspokenavailable.FeatureAvailableWrapper
import com.valviren.mpp.data.dtos.isspokenavailable.FeatureSpoken
import com.valviren.mpp.data.dtos.lorbenor.requestmodels.ConsumeLeadRequestBody
import com.valviren.mpp.data.dtos.lorbenor.requestmodels.LeadDataSubmissionRequestBody
import com.valviren.mpp.data.dtos.productcatalog.ProductCatalogDto
import com.valviren.mpp.data.dtos.certificate.CertificateStatusDto
import com.valviren.mpp.data.dtos.payment.requestmodels.CreateEmptyOrderRequestDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.paytm.PayTMPaymentVerifyRequestDTO
import com.valviren.mpp.data.dtos.payment.responses.OrderDTO
import com.valviren.mpp.data.dtos.payment.responses.OrderPriceDetailsDTO
import com.valviren.mpp.data.dtos.payment.responses.OrdersResponseDto
import com.valviren.mpp.data.dtos.payment.responses.PayTMPaymentDetailsDTO
import com.valviren.mpp.data.dtos.payment.responses.StripePaymentDetailsDto
import com.valviren.mpp.data.dtos.payment.responses.TordaRiaDetailsDTO
import com.valviren.mpp.data.dtos.productcatalog.CertificateDto
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.data.dtos.certificate.response.GenerateCertificateResponseDTO
import com.valviren.mpp.data.dtos.payment.responses.CertificateDetailsDTO
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.data.dtos.sittings.SittingsWrapperDto
import com.valviren.kmp.retake.data.dtos.AssessmentRetakePermissionDto
import com.valviren.kmp.retake.data.dtos.AssessmentRetakePermissionsResponseWrapper
import app.flow.sittings.TestVariant
import java.net.InetAddress
import java.time.Instant
import java.time.ZoneOffset
import java.security.MessageDigest
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.put
import app.flow.sittings.CefrLevel
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import com.valviren.kmp.core.data.dtos.ConnectCodeWrapperDTO
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.data.dtos.ScoreBreakdownDTO
import com.valviren.mpp.data.dtos.scoring.AssessmentPerformanceDto
import com.valviren.mpp.data.dtos.scoring.EnglishScoreBreakdownDto
import com.valviren.mpp.data.dtos.scoring.EnglishScoreDto
import com.valviren.mpp.data.dtos.scoring.ScoreValuesDto
import com.valviren.mpp.domain.score.models.CEFRScore
import app.serializers2.SecurityModeSerializer
import com.valviren.kmp.core.domain.models.SecurityMode

class AppServer(private var port: Int = 0) {

    @Serializable
    class Credentials(val email: String, val password: String)

    @Serializable
    class Session(
        @SerialName("localId") val userId: String,
        val email: String,
        val idToken: String,
        val isNewUser: Boolean = false,
    )

    @Serializable
    class ProviderCredential(val provider: String, val token: String)

    @Serializable
    class ResetRequest(val email: String)

    @Serializable
    class ErrorBody(val message: String)

    class ApiException(val status: Int, message: String) : Exception(message)

    private class Account(val userId: String, val email: String, val password: String) {
        var failedSignIns = 0
    }

    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val seed = json.parseToJsonElement(
        AppServer::class.java.getResourceAsStream("/server/server-data.json")!!.bufferedReader().readText()
    ).jsonObject

    private val accounts = ConcurrentHashMap<String, Account>()
    private val tokens = ConcurrentHashMap<String, String>()
    private val users = ConcurrentHashMap<String, UserDto>()
    private val providerAccounts = ConcurrentHashMap<String, Account>()

    /** The emails that asked for a password reset. */
    val passwordResets = mutableListOf<String>()
    private val catalog = json.decodeFromJsonElement(ProductCatalogDto.serializer(), seed.getValue("catalog"))
    private val leads = catalog.allLeadsManifest.leadList.map { it.id }.toSet()
    private val retiredVersions = json.decodeFromJsonElement<List<String>>(seed.getValue("retired_versions"))
    private val spokenCountries = json.decodeFromJsonElement<List<String>>(seed.getValue("spoken_countries"))
    /** The description of each CEFR band, by level, that a graded sitting's score carries. */
    private val cefrDescriptions = json.decodeFromJsonElement<Map<String, String>>(seed.getValue("cefr_descriptions"))
    /** The remote config's values by key (a key the project's config gives no value stays out). */
    private val remoteConfig = json.parseToJsonElement(
        AppServer::class.java.getResourceAsStream("/server/remote-config.json")!!.bufferedReader().readText()
    ).jsonObject

    /** Consumed leads (with the consent text sent) by user id, and the lead forms filled, by user id and lead. */
    val consumedLeads = ConcurrentHashMap<String, MutableMap<String, String?>>()
    val leadForms = ConcurrentHashMap<Pair<String, String>, Map<String, String?>>()

    /** Orders by id; the voucher codes that a test issued; connect codes activated, by user and sitting. */
    val orders = ConcurrentHashMap<String, OrderDTO>()
    private val vouchers: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** The connect codes from the seed, by code: each one's status, employer and the tests that it is for. */
    private val connectCodes = seed.getValue("connect_codes").jsonArray.map { it.jsonObject }
        .associateBy { it.getValue("connect_code").jsonPrimitive.content }
    val connectActivations = ConcurrentHashMap<Pair<String, String>, String>()
    /** The details that an activation sent with its code (the code's form, filled), by user and sitting. */
    val connectActivationDetails = ConcurrentHashMap<Pair<String, String>, Map<String, String>>()
    /** The generated certificates, by order id: the signature image's size. */
    val certificates = ConcurrentHashMap<String, Int>()
    /** The certificates' documents as issued, by order id (the holder's name is the user's at the certificate's making). */
    private val documents = ConcurrentHashMap<String, CertificateDocument>()
    /** The sittings by user id, in the order they were made. */
    val sittings = ConcurrentHashMap<String, MutableList<SittingDto>>()
    /** The exam's items (each with its section and, kept here, its questions' right options) from the seed. */
    private val examItems = seed.getValue("exam").jsonObject.getValue("items").jsonArray.map { it.jsonObject }.toMutableList()
    /** The items of a sitting of [format]: the seed's of its test (their `test`), and those that a test added (none). */
    private fun itemsOf(format: TestFormat) = examItems.filter { it["test"]?.jsonPrimitive?.content.let { test -> test == null || test == format.name } }
    /** The options chosen in each open or ended sitting, by sitting id and question id. */
    val answers = ConcurrentHashMap<String, MutableMap<String, String>>()

    private lateinit var http: HttpServer

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"

    fun start(): AppServer {
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.start()
        // A start after a stop serves on the same address again (a test's connection lost and back).
        port = http.address.port
        System.setProperty(ServerConfigProvider.API_URL_PROPERTY, baseUrl)
        return this
    }

    fun stop() {
        http.stop(0)
        System.clearProperty(ServerConfigProvider.API_URL_PROPERTY)
    }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            200 to route(exchange)
        } catch (e: ApiException) {
            e.status to json.encodeToString(ErrorBody.serializer(), ErrorBody(e.message!!))
        } catch (e: IllegalArgumentException) {
            400 to json.encodeToString(ErrorBody.serializer(), ErrorBody(e.message ?: "Bad request"))
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.putIfAbsent("Content-Type", listOf("application/json"))
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    /** The path without its API version ("/v1.11/user" is "/user"). */
    private fun route(exchange: HttpExchange): String {
        val version = Regex("^/(v1\\.1[1-4]|dev)(?=/)").find(exchange.requestURI.path)?.groupValues?.get(1)
        val path = exchange.requestURI.path.replace(Regex("^/(v1\\.1[1-4]|dev)(?=/)"), "")
        val method = exchange.requestMethod
        val raw = exchange.requestBody.readBytes()
        val body = String(raw, Charsets.UTF_8)
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        refusals["$method $path"]?.let { throw it }
        return when ("$method $path") {
            "POST /auth/signUp" -> signUp(json.decodeFromString(Credentials.serializer(), body))
            "POST /auth/signIn" -> signIn(json.decodeFromString(Credentials.serializer(), body))
            "POST /auth/signInWithIdp" -> signInWithProvider(json.decodeFromString(ProviderCredential.serializer(), body))
            "POST /auth/sendPasswordReset" -> json.decodeFromString(ResetRequest.serializer(), body).email.let {
                if (!accounts.containsKey(it)) throw ApiException(400, "EMAIL_NOT_FOUND")
                synchronized(passwordResets) { passwordResets += it }
                "{}"
            }
            "POST /remoteconfig/fetch" -> buildJsonObject {
                put("entries", JsonObject(remoteConfig + configValues.mapValues { JsonPrimitive(it.value) })); put("state", "UPDATE")
            }.toString()
            "GET /check/versions" -> json.encodeToString(
                AppVersionCheckResponseDto.serializer(),
                AppVersionCheckResponseDto(retiredVersions)
            )
            "GET /products" -> userOf(exchange).let { json.encodeToString(ProductCatalogDto.serializer(), servedCatalog()) }
                .let { if (photoOptional) it.replace("\"product_requires_photo\":true", "\"product_requires_photo\":false") else it }
            "GET /check/startup" -> startupChecks(findUser(userOf(exchange), query["user_id"]))
            "POST /user" -> createUser(userOf(exchange), json.decodeFromString(CreateUserDto.serializer(), body))
            "GET /user" -> json.encodeToString(UserDto.serializer(), findUser(userOf(exchange), query["user_id"]))
            "PUT /user" -> updateUser(userOf(exchange), json.decodeFromString(UserDto.serializer(), body))
            "DELETE /user" -> deleteUser(userOf(exchange), json.decodeFromString(DeleteUserDto.serializer(), body))
            "POST /lead" -> submitLead(userOf(exchange), json.parseToJsonElement(body).jsonObject)
            "POST /order" -> if (version == "v1.12") {
                activateConnectCode(userOf(exchange), json.parseToJsonElement(body).jsonObject)
            } else {
                createOrder(userOf(exchange), json.decodeFromString(CreateEmptyOrderRequestDTO.serializer(), body))
            }
            "GET /order" -> listOrders(userOf(exchange), query["user_id"], query["order_id"])
            "PUT /order" -> payOrder(userOf(exchange), json.parseToJsonElement(body).jsonObject)
            "POST /certificate" -> generateCertificate(userOf(exchange), formParts(exchange, raw))
            "GET /certificate" -> certificate(userOf(exchange), query["user_id"], query["sitting_id"], query["product_id"])
            "GET /connectcode" -> userOf(exchange).let { validateConnectCode(query["connect_code"], query["assessment_skill"]) }
            "GET /exam/sittings" -> listSittings(userOf(exchange), query["user_id"])
            "GET /exam/retake" -> retakePermissions(userOf(exchange), query["user_id"])
            "POST /exam/test" -> startExam(userOf(exchange), json.parseToJsonElement(body).jsonObject)
            "POST /exam/assessment" -> openAssessment(userOf(exchange), json.parseToJsonElement(body).jsonObject)
            "POST /exam/test/progress" -> submitResponses(userOf(exchange), json.parseToJsonElement(body).jsonObject)
            "PUT /exam/test" -> finishExam(userOf(exchange), json.parseToJsonElement(body).jsonObject)
            "POST /exam/score" -> if (version == "dev") {
                mockScoredSitting(userOf(exchange), json.parseToJsonElement(body).jsonObject)
            } else {
                scoreAnswers(userOf(exchange), json.decodeFromString(AssessmentPerformanceDto.serializer(), body))
            }
            "GET /exam/score" -> lastScore(userOf(exchange), query["user_id"])
            "PATCH /order" -> verifyPayTM(userOf(exchange), json.decodeFromString(PayTMPaymentVerifyRequestDTO.serializer(), body))
            // The exam items' media: a placeholder body under each name.
            else -> if (method == "GET" && path.startsWith("/media/")) "media ${path.removePrefix("/media/")}"
                else if (method == "GET" && path.startsWith("/checkout/")) checkoutPage(path.removePrefix("/checkout/"))
                    .also { exchange.responseHeaders.set("Content-Type", "text/html") }
                else if (method == "GET" && path.startsWith("/offers/")) offerPage(path.removePrefix("/offers/"))
                    .also { exchange.responseHeaders.set("Content-Type", "text/html") }
                else throw ApiException(404, "No endpoint $method $path")
        }
    }

    private fun signUp(credentials: Credentials): String {
        require(credentials.email.contains('@')) { "INVALID_EMAIL" }
        val account = Account(UUID.randomUUID().toString(), credentials.email, credentials.password)
        if (accounts.putIfAbsent(credentials.email, account) != null) throw ApiException(400, "EMAIL_EXISTS")
        return session(account, isNewUser = true)
    }

    /** Five wrong passwords in a row lock the account's sign-in. */
    private fun signIn(credentials: Credentials): String {
        val account = accounts[credentials.email] ?: throw ApiException(400, "EMAIL_NOT_FOUND")
        if (account.failedSignIns >= MAX_FAILED_SIGN_INS) throw ApiException(400, "TOO_MANY_ATTEMPTS_TRY_LATER")
        if (account.password != credentials.password) {
            account.failedSignIns++
            throw ApiException(400, "INVALID_PASSWORD")
        }
        account.failedSignIns = 0
        return session(account, isNewUser = false)
    }

    /** A provider's token stands for one account, made at its first sign-in. */
    private fun signInWithProvider(credential: ProviderCredential): String {
        require(credential.token.isNotEmpty()) { "INVALID_IDP_RESPONSE" }
        val key = "${credential.provider}:${credential.token}"
        var isNew = false
        val account = providerAccounts.getOrPut(key) {
            isNew = true
            Account(UUID.randomUUID().toString(), "${credential.token.take(12)}@${credential.provider}", "")
        }
        return session(account, isNew)
    }

    private fun session(account: Account, isNewUser: Boolean): String {
        val token = UUID.randomUUID().toString()
        tokens[token] = account.userId
        return json.encodeToString(Session.serializer(), Session(account.userId, account.email, token, isNewUser))
    }

    /** The user id that the request's bearer token was given to. */
    private fun userOf(exchange: HttpExchange): String {
        val header = exchange.requestHeaders.getFirst("Authorization").orEmpty()
        return tokens[header.removePrefix("Bearer ")] ?: throw ApiException(401, "Invalid or missing token")
    }

    private fun createUser(userId: String, dto: CreateUserDto): String {
        val user = UserDto(
            userId = userId, email = dto.email, first_name = dto.firstName, last_name = dto.lastName,
            full_name = dto.fullName, campaignUtm = dto.campaignUtm, countryLocale = dto.countryLocale,
            countrySim = dto.countrySim, latestAppVersion = dto.latestAppVersion, deviceName = dto.latestDevice,
            pushNotificationDeviceId = dto.pushDeviceId
        )
        // A returning account's sign-in sends this too (the app's getOrCreateUser): it gets the user held
        return json.encodeToString(UserDto.serializer(), users.putIfAbsent(userId, user) ?: user)
    }

    private fun findUser(caller: String, userId: String?): UserDto {
        if (userId != caller) throw ApiException(403, "Not allowed to read another user")
        return users[userId] ?: throw ApiException(404, "User not found")
    }

    private fun updateUser(caller: String, dto: UserDto): String {
        findUser(caller, dto.userId)
        users[caller] = dto
        return json.encodeToString(UserWrapperDto.serializer(), UserWrapperDto(dto))
    }

    private fun deleteUser(caller: String, dto: DeleteUserDto): String {
        val user = findUser(caller, dto.userId ?: caller)
        if (user.email != dto.emailAddress) throw ApiException(400, "Email does not match the account")
        users.remove(caller)
        accounts.remove(user.email)
        tokens.values.removeAll { it == caller }
        return ""
    }

    /** The spoken test is offered where the user's SIM or locale country is in the seed's list. */
    private fun startupChecks(user: UserDto): String {
        // No SIM is sent as "und" or, as the device gives it, empty; the locale is a language tag ("en-GB").
        val country = user.countrySim?.takeUnless { it == "und" || it.isEmpty() } ?: user.countryLocale?.substringAfterLast('-')
        val spoken = FeatureSpoken("SPEAKING", country?.uppercase() in spokenCountries)
        return json.encodeToString(FeatureAvailableWrapper.serializer(), FeatureAvailableWrapper(spoken))
    }

    /** The catalogue as served: a lead's details page (its `pd_url`, held as a path on this server) at this server's address. */
    private fun servedCatalog(): ProductCatalogDto = catalog.copy(allLeadsManifest = catalog.allLeadsManifest.copy(
        leadList = catalog.allLeadsManifest.leadList.map { lead ->
            val page = lead.details.detailsWebUrl
            if (page == null || "://" in page) lead else lead.copy(details = lead.details.copy(detailsWebUrl = baseUrl + page))
        }
    ))

    /** A details lead's page (the app downloads it with no token): its headline, offer and details header. */
    private fun offerPage(leadId: String): String {
        val details = catalog.allLeadsManifest.leadList.firstOrNull { it.id == leadId && it.details.detailsWebUrl != null }?.details
            ?: throw ApiException(404, "No details page for $leadId")
        return "<html><body><h1>${details.ufHeadline}</h1><p>${details.ufOffer}</p><h2>${details.offerInfoHeader.orEmpty()}</h2></body></html>"
    }

    /** A consumed lead, or a lead form's fields: the two bodies that "/lead" takes. */
    private fun submitLead(caller: String, body: JsonObject): String {
        val form = body["form_fields"]
        val leadId = body["offer_code"]?.jsonPrimitive?.content
        if (leadId == null || leadId !in leads) throw ApiException(404, "Lead not found")
        if (form == null) {
            val request = json.decodeFromJsonElement(ConsumeLeadRequestBody.serializer(), body)
            if (request.userId != caller) throw ApiException(403, "Not allowed for another user")
            consumedLeads.getOrPut(caller) { mutableMapOf() }[request.leadId] = request.gdprStatement
        } else {
            val request = json.decodeFromJsonElement(LeadDataSubmissionRequestBody.serializer(), body)
            if (request.userId != caller) throw ApiException(403, "Not allowed for another user")
            leadForms[caller to request.leadId] = request.map
        }
        return ""
    }

    /** A new order for one of the catalog's prices of a product, not paid. */
    private fun createOrder(caller: String, request: CreateEmptyOrderRequestDTO): String {
        if (request.userId != caller) throw ApiException(403, "Not allowed for another user")
        val (_, product) = catalog.productList.flatMap { wrapper -> wrapper.productManifest.map { wrapper.manifestType to it } }
            .firstOrNull { it.second.id == request.productId } ?: throw ApiException(404, "Product not found")
        val price = (product as CertificateDto).priceOptionList.firstOrNull { it.id == request.priceId }
            ?: throw ApiException(404, "Price not found")
        val order = OrderDTO(
            userId = caller, orderId = UUID.randomUUID().toString(), sittingId = request.sittingId,
            productId = product.id, _priceId = price.id, status = OrderStatus.CREATED, currencyISO = price.billingCurrency,
            _certificateStatusDto = null, _isRegenAvailable = null, productName = product.name, productTitle = product.drawerData.name,
            orderPriceDetails = OrderPriceDetailsDTO(
                priceToPay = price.displayValue, originalPrice = price.oldPriceData?.displayValue ?: price.displayValue,
                // The price struck out less the price to pay ("0.00" for none: the payment header shows one price then).
                discountValue = ((price.oldPriceData?.displayValue ?: price.displayValue).toBigDecimal() - price.displayValue.toBigDecimal()).toPlainString(),
                currencyDisplaySymbol = price.currencyDisplaySymbol,
                displayFormattingTemplate = price.displayFormattingTemplate
            ),
            _payTMDetails = null, _stripeDetails = null, _paymentwalldetails = null
        )
        orders[order.orderId] = order
        return json.encodeToString(OrderDTO.serializer(), order)
    }

    private fun listOrders(caller: String, userId: String?, orderId: String?): String {
        if (userId != caller) throw ApiException(403, "Not allowed to read another user's orders")
        val found = orders.values.filter { it.userId == caller && (orderId == null || it.orderId == orderId) }
        if (orderId != null && found.isEmpty()) throw ApiException(404, "Order not found")
        return json.encodeToString(OrdersResponseDto.serializer(), OrdersResponseDto(found.sortedBy { it.orderId }))
    }

    private fun ownOrder(caller: String, orderId: String?): OrderDTO {
        val order = orders[orderId] ?: throw ApiException(404, "Order not found")
        if (order.userId != caller) throw ApiException(403, "Not allowed for another user")
        return order
    }

    /**
     * A payment started on an order: the provider's details to finish it with. The order stays
     * pending, unpaid; only [pay] (or a voucher that [issueVoucher] gave) makes it paid.
     */
    private fun payOrder(caller: String, body: JsonObject): String {
        val order = ownOrder(caller, body["order_id"]?.jsonPrimitive?.content)
        if (order.status == OrderStatus.SUCCESS) throw ApiException(400, "Order already paid")
        val details = body["payment_details"]?.jsonObject ?: throw IllegalArgumentException("payment_details missing")
        val voucher = details["voucher_code"]?.jsonPrimitive?.contentOrNull
        val pending = order.copy(status = OrderStatus.PENDING, voucherCode = voucher ?: order.voucherCode)
        val paid = when (val service = details["payment_service"]?.jsonPrimitive?.content) {
            // No code takes the voucher off the order, which stays as it was, unpaid.
            "voucher" -> {
                if (voucher == null) return json.encodeToString(OrderDTO.serializer(), order.copy(voucherCode = null).also { orders[order.orderId] = it })
                if (!vouchers.remove(voucher)) throw ApiException(400, "Invalid voucher code")
                pending.copy(status = OrderStatus.SUCCESS, _certificateStatusDto = CertificateStatusDto.PENDING)
            }
            "stripe_v2" -> pending.copy(_stripeDetails = StripePaymentDetailsDto("${order.orderId}_secret_${UUID.randomUUID()}"))
            "tordaria" -> pending.copy(_paymentwalldetails = TordaRiaDetailsDTO("${baseUrl}checkout/${order.orderId}"))
            "paytm" -> {
                val payTMOrderId = UUID.randomUUID().toString()
                val amount = order.orderPriceDetails?.priceToPay.orEmpty()
                pending.copy(_payTMDetails = PayTMPaymentDetailsDTO(
                    payTMOrderId = payTMOrderId, mid = "STANDIN", txnToken = UUID.randomUUID().toString(), amount = amount,
                    callbackURL = "${baseUrl}paytm/callback", checksum = checksum(order.orderId, payTMOrderId, amount)
                ))
            }
            else -> throw ApiException(400, "Unknown payment service $service")
        }
        orders[order.orderId] = paid
        return json.encodeToString(OrderDTO.serializer(), paid)
    }

    /**
     * The payment wall's page for an order (the payment provider's checkout, not rebuilt; it takes no payment): its
     * script tells the app's wall (`ESAndroid`) that the payment succeeded only for an order already paid (by a test's
     * [pay]); any other order shows as awaiting payment, and the page tells nothing.
     */
    private fun checkoutPage(orderId: String): String {
        val order = orders[orderId] ?: throw ApiException(404, "No order $orderId")
        return if (order.status == OrderStatus.SUCCESS) {
            "<html><body><p>Order $orderId paid</p><script>ESAndroid.onPaymentEvent(\"paymentSuccess\")</script></body></html>"
        } else {
            "<html><body><p>Order $orderId awaiting payment</p></body></html>"
        }
    }

    /** PayTM's reported status, taken when its checksum is the one that the payment was given. */
    private fun verifyPayTM(caller: String, request: PayTMPaymentVerifyRequestDTO): String {
        val order = ownOrder(caller, request.orderId)
        val details = order._payTMDetails ?: throw ApiException(404, "No PayTM payment for this order")
        if (request.paytmOrderId != details.payTMOrderId || request.checksum != details.checksum) {
            throw ApiException(400, "Checksum value is invalid")
        }
        val verified = if (request.status == OrderStatus.FAILED) order.copy(status = OrderStatus.FAILED) else order
        orders[order.orderId] = verified
        return json.encodeToString(OrderDTO.serializer(), verified)
    }

    private fun checksum(vararg parts: String): String = MessageDigest.getInstance("SHA-256")
        .digest(parts.joinToString("|").toByteArray()).joinToString("") { "%02x".format(it) }

    /** A connect code from the seed's list, activated for one of the user's sittings. */
    private fun activateConnectCode(caller: String, body: JsonObject): String {
        if (body["user_id"]?.jsonPrimitive?.content != caller) throw ApiException(403, "Not allowed for another user")
        val sittingId = body["sitting_id"]?.jsonPrimitive?.content ?: throw IllegalArgumentException("sitting_id missing")
        val code = body["payment_details"]?.jsonObject?.get("voucher_code")?.jsonPrimitive?.contentOrNull
        if (code !in connectCodes) throw ApiException(404, "Connect code not found")
        connectActivations[caller to sittingId] = code!!
        body["meta_data"]?.jsonObject?.let { details -> connectActivationDetails[caller to sittingId] = details.mapValues { it.value.jsonPrimitive.content } }
        // The user's sitting of that id, if the server holds it, lists the code among those it is shared with.
        sittings[caller]?.let { list ->
            synchronized(list) {
                val index = list.indexOfFirst { it.id == sittingId }
                val shared = if (index >= 0) list[index].connectCodeWrappers.orEmpty().filterIsInstance<ConnectCodeWrapperDTO>() else null
                if (shared != null && shared.none { it.connectCode == code }) {
                    list[index] = list[index].copy(_connectCodeWrappers = shared + connectCodeWrapper(code))
                }
            }
        }
        return ""
    }

    /** A connect code as a sitting carries it: with the employer that the seed's list gives the code (none for a code not in it). */
    private fun connectCodeWrapper(code: String) =
        ConnectCodeWrapperDTO(code, connectCodes[code]?.get("employer_name")?.jsonPrimitive?.contentOrNull)

    /** The security mode that a request sent as "mode" (EXAM when it sent none, as a sitting's default). */
    private fun securityMode(body: JsonObject): SecurityMode =
        body["mode"]?.let { json.decodeFromJsonElement(SecurityModeSerializer, it) } ?: SecurityMode.EXAM

    /**
     * A connect code looked up for a signed-in user: its status and employer, with its test-taker reference
     * prompt if it has one; refused when it is unknown or, with a test given, not for that test.
     */
    private fun validateConnectCode(code: String?, assessmentSkill: String?): String {
        val entry = connectCodes[code] ?: throw ApiException(404, "Connect code not found")
        val skills = entry.getValue("assessment_skills").jsonArray.map { it.jsonPrimitive.content }
        if (assessmentSkill != null && assessmentSkill !in skills) throw ApiException(400, "Connect code is not for this test")
        return JsonObject(entry - "assessment_skills").toString()
    }

    /** The parts of a multipart form, by name (the bytes as ISO-8859-1 text, one char a byte). */
    private fun formParts(exchange: HttpExchange, raw: ByteArray): Map<String, String> {
        val boundary = exchange.requestHeaders.getFirst("Content-Type").orEmpty().substringAfter("boundary=", "")
            .trim('"').ifEmpty { throw IllegalArgumentException("Not a multipart form") }
        return String(raw, Charsets.ISO_8859_1).split("--$boundary").mapNotNull { part ->
            val headers = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"?([^\";\r\n]+)").find(headers)?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        }.toMap()
    }

    private fun utf8(part: String?) = part?.toByteArray(Charsets.ISO_8859_1)?.toString(Charsets.UTF_8)

    /**
     * A certificate for a sitting's paid order of a product: issued with a verify code and dated,
     * its details set on the order. A product that requires a photo needs the signature image.
     */
    private fun generateCertificate(caller: String, form: Map<String, String>): String {
        if (utf8(form["user_id"]) != caller) throw ApiException(403, "Not allowed for another user")
        val sittingId = utf8(form["sitting_id"]); val productId = utf8(form["product_id"])
        val order = orders.values.firstOrNull {
            it.userId == caller && it.sittingId == sittingId && it.productId == productId && it.status == OrderStatus.SUCCESS
        } ?: throw ApiException(403, "No paid order for this certificate")
        val product = catalog.productList.flatMap { it.productManifest }.filterIsInstance<CertificateDto>().first { it.id == productId }
        if (product.isPhotoRequired && !photoOptional && form["signature"].isNullOrEmpty()) throw ApiException(400, "Signature image missing")
        val code = checksum(caller, order.orderId).take(10).uppercase()
        // Dated by ISO timestamps, as the app reads them (its LinkedIn share parses the issue's first 19 characters).
        val issued = Instant.now()
        val details = CertificateDetailsDTO("${baseUrl}verify/$code", code, issued.toString(), issued.atZone(ZoneOffset.UTC).plusYears(2).toInstant().toString())
        orders[order.orderId] = order.copy(_certificateStatusDto = CertificateStatusDto.AVAILABLE, _certificateDetails = details)
        documents[order.orderId] = CertificateDocument(caller, order.sittingId, order.productTitle, users[caller]?.full_name, details)
        certificates[order.orderId] = form["signature"]?.length ?: 0
        return json.encodeToString(GenerateCertificateResponseDTO.serializer(), GenerateCertificateResponseDTO(true))
    }

    /** The certificate's document: its holder, sitting, product and the details that verify it. */
    private fun certificate(caller: String, userId: String?, sittingId: String?, productId: String?): String {
        if (userId != caller) throw ApiException(403, "Not allowed for another user")
        val order = orders.values.firstOrNull {
            it.userId == caller && it.sittingId == sittingId && it.productId == productId && certificates.containsKey(it.orderId)
        } ?: throw ApiException(404, "Certificate not found")
        return json.encodeToString(CertificateDocument.serializer(), documents.getValue(order.orderId))
    }

    @Serializable
    class CertificateDocument(
        @SerialName("user_id") val userId: String,
        @SerialName("sitting_id") val sittingId: String,
        val product: String,
        val holder: String?,
        val details: CertificateDetailsDTO,
    )

    private fun listSittings(caller: String, userId: String?): String {
        if (userId != caller) throw ApiException(403, "Not allowed to read another user's sittings")
        val list = sittings[caller].orEmpty().let { synchronized(it) { it.toList() } }
        return json.encodeToString(SittingsWrapperDto.serializer(), SittingsWrapperDto(list))
    }

    /**
     * Each test type may be taken again once [RETAKE_WAIT_SECONDS] have passed since the start of
     * the user's last completed (or ended, awaiting its marking) sitting of it.
     */
    private fun retakePermissions(caller: String, userId: String?): String {
        if (userId != caller) throw ApiException(403, "Not allowed to read another user's permissions")
        val completed = sittings[caller].orEmpty().let { synchronized(it) { it.toList() } }
            .filter { it.status == TestSessionStatus.COMPLETED || it.status == TestSessionStatus.TEST_ENDED }
        val now = kotlinx.datetime.Clock.System.now().epochSeconds
        val results = listOf(TestFormat.CORE_SKILLS to TestVariant.CORE_SKILLS, TestFormat.SPEAKING to TestVariant.SPEAKING,
            TestFormat.WRITING to TestVariant.WRITING).map { (format, variant) ->
            val last = completed.filter { format in it.assessmentSkills }.maxOfOrNull { it.startedAt.epochSeconds }
            val wait = if (last == null) 0 else maxOf(0L, last + RETAKE_WAIT_SECONDS - now).toInt()
            AssessmentRetakePermissionDto(
                variant, wait == 0, if (wait == 0) "" else "You took this test recently",
                if (wait == 0) "" else "You can take it again in ${(wait + 3599) / 3600} hours.", wait
            )
        }
        return json.encodeToString(AssessmentRetakePermissionsResponseWrapper.serializer(), AssessmentRetakePermissionsResponseWrapper(results))
    }

    private fun field(body: JsonObject, name: String) =
        body[name]?.jsonPrimitive?.contentOrNull ?: throw IllegalArgumentException("$name missing")

    private fun ownSitting(caller: String, body: JsonObject): SittingDto {
        if (field(body, "user_id") != caller) throw ApiException(403, "Not allowed for another user")
        val id = field(body, "sitting_id")
        return sittings[caller].orEmpty().let { synchronized(it) { it.firstOrNull { s -> s.id == id } } }
            ?: throw ApiException(404, "Sitting not found")
    }

    /** The items of the sitting's test whose questions it has not answered yet, in the seed's order. */
    private fun progress(sitting: SittingDto): JsonObject {
        val answered = answers[sitting.id].orEmpty()
        val items = itemsOf(sitting.assessmentSkills.first())
        val open = items.withIndex().filter { (_, item) -> item.getValue("answers").jsonObject.keys.any { it !in answered } }
        return buildJsonObject {
            put("total_items_solved", items.size - open.size)
            put("item_recommendations", JsonArray(open.map { (index, item) ->
                buildJsonObject { put("item_sequence_index", index); put("section", item.getValue("section")); put("item", item.getValue("item")) }
            }))
        }
    }

    /** A new sitting of the test type asked for, in progress, with the items to answer. */
    private fun startExam(caller: String, body: JsonObject): String {
        if (field(body, "user_id") != caller) throw ApiException(403, "Not allowed for another user")
        val type = field(body, "assessment_type")
        val skill = when {
            "spoken" in type || "speaking" in type -> TestFormat.SPEAKING
            "writing" in type -> TestFormat.WRITING
            else -> TestFormat.CORE_SKILLS
        }
        val connectCode = body["connect_code"]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotEmpty() }
        val sitting = SittingDto(
            UUID.randomUUID().toString(), kotlinx.datetime.Clock.System.now(), listOf(skill), TestSessionStatus.IN_PROGRESS,
            _securityMode = securityMode(body),
            _connectCodeWrappers = listOfNotNull(connectCode?.let(::connectCodeWrapper)), gradingStatus = GradingStatus.UNGRADED
        )
        addSitting(caller, sitting)
        answers[sitting.id] = ConcurrentHashMap()
        return buildJsonObject {
            put("sitting_id", sitting.id)
            put("mode", body["mode"] ?: JsonPrimitive("EXAM"))
            put("sitting_status", sitting.status.name)
            // The section start's countdown, in seconds; a speaking item's recording tries; an audio's plays and the gap's mark (the seed's).
            put("assessment_configuration", buildJsonObject {
                put("section_start_duration", 30); put("recording_retries", 2)
                put("listening_retries", seed.getValue("exam").jsonObject.getValue("configuration").jsonObject.getValue("listening_retries"))
                put("gapfill_indicator", seed.getValue("exam").jsonObject.getValue("configuration").jsonObject.getValue("gapfill_indicator"))
            })
            connectCode?.let { put("connect_code", json.encodeToJsonElement(ConnectCodeWrapperDTO.serializer(), connectCodeWrapper(it))) }
            put("progress", progress(sitting))
            put("assessment_type", type)
            put("sytarel_configuration", buildJsonObject {})
        }.toString()
    }

    /**
     * A new sitting of the language test (the assessment type asked for), in progress, with all its
     * content: the seed's exam configuration, its sections with their items' references in order, no
     * branches, and the items grouped by template, each question with its right option.
     */
    private fun openAssessment(caller: String, body: JsonObject): String {
        if (field(body, "user_id") != caller) throw ApiException(403, "Not allowed for another user")
        val sitting = SittingDto(
            UUID.randomUUID().toString(), kotlinx.datetime.Clock.System.now(), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.IN_PROGRESS,
            gradingStatus = GradingStatus.UNGRADED
        )
        addSitting(caller, sitting)
        answers[sitting.id] = ConcurrentHashMap()
        fun item(entry: JsonObject) = entry.getValue("item").jsonObject
        val sections = itemsOf(TestFormat.CORE_SKILLS).withIndex().groupBy { it.value.getValue("section").jsonObject.getValue("section_id") }.values
        return buildJsonObject {
            put("sitting_id", sitting.id)
            put("assessment_instance_id", UUID.randomUUID().toString())
            put("assessment_type", field(body, "assessment_type"))
            put("configuration", seed.getValue("exam").jsonObject.getValue("configuration"))
            put("sections", JsonArray(sections.map { items ->
                val section = items.first().value.getValue("section").jsonObject
                buildJsonObject {
                    put("section_id", section.getValue("section_id"))
                    put("title", section.getValue("display_name"))
                    put("items", JsonArray(items.map { (index, entry) ->
                        buildJsonObject { put("sequence_index", index); put("item_id", item(entry).getValue("item_id")); put("template", item(entry).getValue("template")) }
                    }))
                }
            }))
            put("branching", JsonArray(emptyList()))
            put("all_items", JsonObject(itemsOf(TestFormat.CORE_SKILLS).groupBy { item(it).getValue("template").jsonPrimitive.content }.mapValues { (_, entries) ->
                JsonArray(entries.map { entry ->
                    val rightOptions = entry.getValue("answers").jsonObject
                    JsonObject(item(entry) - "q_and_a" + mapOf(
                        "skill" to entry.getValue("section").jsonObject.getValue("type"),
                        "cefr" to (item(entry)["cefr"] ?: JsonPrimitive("")),
                        "mcq_q_and_a" to JsonArray(item(entry).getValue("q_and_a").jsonArray.map { question ->
                            JsonObject(question.jsonObject + ("answer_id" to rightOptions.getValue(question.jsonObject.getValue("question_id").jsonPrimitive.content)))
                        })
                    ))
                })
            }))
        }.toString()
    }

    /** Keeps each response's chosen option, by question; answers the sitting's progress. */
    private fun submitResponses(caller: String, body: JsonObject): String {
        val sitting = ownSitting(caller, body)
        if (sitting.status != TestSessionStatus.IN_PROGRESS) throw ApiException(400, "Sitting is not in progress")
        val chosen = answers.getValue(sitting.id)
        body["response_list"]?.jsonArray?.forEach { response ->
            val question = field(response.jsonObject, "question_id")
            chosen[question] = response.jsonObject["response"]?.jsonArray?.firstOrNull()?.jsonPrimitive?.content.orEmpty()
        }
        return progress(sitting).toString()
    }

    /**
     * Ends the sitting and grades it: the share of the seed's questions answered right gives an
     * English score from 100 to 599 (the app's bands end at 599) and its CEFR band, with each skill's score and the band's
     * description. An ended sitting is given back as it stands; one marked by hand (a writing sitting too: the app's exam end
     * shows no writing score, only the wait for it) ends awaiting its marking (the app's `TEST_ENDED` with `PENDING` grading), with no score.
     */
    private fun finishExam(caller: String, body: JsonObject): String {
        val sitting = ownSitting(caller, body)
        val ended = if (sitting.status != TestSessionStatus.IN_PROGRESS) sitting
        else if (sitting.id in markedByHand || TestFormat.WRITING in sitting.assessmentSkills) sitting.copy(status = TestSessionStatus.TEST_ENDED, gradingStatus = GradingStatus.PENDING) else {
            val chosen = answers[sitting.id].orEmpty()
            val items = itemsOf(sitting.assessmentSkills.first())
            val score = score(items, chosen)!!
            sitting.copy(status = TestSessionStatus.COMPLETED, gradingStatus = GradingStatus.GRADED, _score = sittingScore(score, band(score)) { skillScore(chosen, it, items) })
        }
        sittings.getValue(caller).let { list -> synchronized(list) { list[list.indexOfFirst { it.id == sitting.id }] = ended } }
        return json.encodeToString(SittingDto.serializer(), ended)
    }

    // Scoring (begin): a locked-in performance scored, and the user's last score.

    /** The scores given, by user id, the last one last. */
    val scores = ConcurrentHashMap<String, MutableList<EnglishScoreDto>>()

    /**
     * Scores a sitting's performance from the options it sent: the share of the seed's questions
     * answered right gives an English score from 100 to 599 (as [finishExam] grades), its CEFR band
     * and its Cambridge (80 to 229) and IELTS (0 to 8.5, by half bands) equivalents; each skill of the
     * breakdown is scored on its own questions, a skill with none is left empty. The user's sitting of
     * that id, if the server holds it, is graded with the score.
     */
    private fun scoreAnswers(caller: String, performance: AssessmentPerformanceDto): String {
        if (performance.userId != caller) throw ApiException(403, "Not allowed for another user")
        val chosen = performance.answers.associate { it.questionId to it.response.firstOrNull() }
        fun cefr(score: Int) = CEFRScore.values()[band(score).ordinal]
        fun skill(type: String) = skillScore(chosen, type).let { ScoreValuesDto(it?.let(::cefr), it) }
        val englishScore = score(itemsOf(TestFormat.CORE_SKILLS), chosen)!!
        val result = EnglishScoreDto(
            performance.sittingId, cefr(englishScore), englishScore, 80 + 150 * (englishScore - 100) / 500,
            ((englishScore - 100) * 18 / 500 / 2.0).toString(),
            EnglishScoreBreakdownDto(skill("GRAMMAR"), skill("VOCABULARY"), skill("READING"), skill("LISTENING"))
        )
        scores.getOrPut(caller) { mutableListOf() }.let { synchronized(it) { it += result } }
        sittings[caller]?.let { list ->
            synchronized(list) {
                val index = list.indexOfFirst { it.id == performance.sittingId }
                if (index >= 0) list[index] = list[index].copy(
                    status = TestSessionStatus.COMPLETED, gradingStatus = GradingStatus.GRADED,
                    _score = sittingScore(englishScore, band(englishScore)) { skillScore(chosen, it) }
                )
            }
        }
        return json.encodeToString(EnglishScoreDto.serializer(), result)
    }

    private fun lastScore(caller: String, userId: String?): String {
        if (userId != caller) throw ApiException(403, "Not allowed to read another user's scores")
        val last = scores[caller]?.let { synchronized(it) { it.lastOrNull() } } ?: throw ApiException(404, "No score yet")
        return json.encodeToString(EnglishScoreDto.serializer(), last)
    }

    /**
     * The dev API's mocked scored sitting (developer options' "create scored sitting"): a completed, graded sitting of the
     * assessment type asked for, with the score given, added to the user's sittings.
     */
    private fun mockScoredSitting(caller: String, body: JsonObject): String {
        if (field(body, "user_id") != caller) throw ApiException(403, "Not allowed for another user")
        val score = field(body, "score").toInt()
        val type = field(body, "assessment_type_name").lowercase()
        val skill = when {
            "spoken" in type || "speaking" in type -> TestFormat.SPEAKING
            "writing" in type -> TestFormat.WRITING
            else -> TestFormat.CORE_SKILLS
        }
        val connectCode = body["connect_code"]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotEmpty() }
        val sitting = SittingDto(
            UUID.randomUUID().toString(), kotlinx.datetime.Clock.System.now(), listOf(skill), TestSessionStatus.COMPLETED,
            _securityMode = securityMode(body), _connectCodeWrappers = listOfNotNull(connectCode?.let(::connectCodeWrapper)),
            gradingStatus = GradingStatus.GRADED, _score = sittingScore(score, band(score)) { score }
        )
        addSitting(caller, sitting)
        return json.encodeToString(SittingDto.serializer(), sitting)
    }

    /** A score's CEFR band, as the app's bands give it (0 to 99 A0, 100 to 199 A1, ... 500 to 599 C1). */
    private fun band(score: Int) = CefrLevel.values()[minOf(maxOf(score, 0) / 100, CefrLevel.C1.ordinal)]

    /** A graded sitting's score: its band's description and each core skill's score (the report's breakdown). */
    private fun sittingScore(englishScore: Int, cefr: CefrLevel, skill: (String) -> Int?) = ScoreDto(
        englishScore, cefrDescriptions.getValue(cefr.name), ScoreBreakdownDTO(
            grammarScore = skill("GRAMMAR"), vocabScore = skill("VOCABULARY"), readingScore = skill("READING"), listeningScore = skill("LISTENING")
        ), cefr
    )

    /** A skill's score on its own questions of [items] (the seed's), from the options chosen; null for a skill with none. */
    private fun skillScore(chosen: Map<String, String?>, type: String, items: List<JsonObject> = examItems) =
        score(items.filter { it.getValue("section").jsonObject["type"]?.jsonPrimitive?.content == type }, chosen)

    /** The score (100 to 599, the app's bands) that the options chosen give on [items]' questions; null for none. */
    private fun score(items: List<JsonObject>, chosen: Map<String, String?>): Int? {
        val rightOptions = items.flatMap { it.getValue("answers").jsonObject.entries }.ifEmpty { return null }
        return minOf(100 + 500 * rightOptions.count { (question, option) -> chosen[question] == option.jsonPrimitive.content } / rightOptions.size, 599)
    }

    // Scoring (end)

    /** A sitting of the user's, as one made and graded elsewhere would be: for tests only. */
    fun addSitting(userId: String, sitting: SittingDto) {
        sittings.getOrPut(userId) { mutableListOf() }.let { synchronized(it) { it += sitting } }
    }

    /** Marks an order paid, as the payment provider's confirmation would: for tests only. */
    fun pay(orderId: String) {
        orders.computeIfPresent(orderId) { _, order ->
            order.copy(status = OrderStatus.SUCCESS, _certificateStatusDto = CertificateStatusDto.PENDING)
        }
    }

    /** One more exam item (as the seed's, with its section and right options) for the sittings opened after: for tests only. */
    fun addExamItem(entry: JsonObject) {
        examItems += entry
    }

    /** Sittings marked by hand, by id: their end leaves them awaiting their marking, with no score yet: for tests only. */
    val markedByHand: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Remote config values that a test sets over the project's, by key (the room scan's switch `room_scan_enabled_config` and
     * its opt-out countries `room_scan_config`, which the project's config gives none of): for tests only.
     */
    val configValues = ConcurrentHashMap<String, String>()

    /** Errors that endpoints answer instead, by "METHOD /path" (as a refused token or a missing resource would): for tests only. */
    val refusals = ConcurrentHashMap<String, ApiException>()

    /** The seed's certificate served and made as needing no photo (a product that the name alone makes), when set. */
    @Volatile var photoOptional = false

    /** A voucher code that pays one order: for tests only. */
    fun issueVoucher(code: String) {
        vouchers += code
    }

    private inline fun <T> HttpExchange.use(block: (HttpExchange) -> T): T = try { block(this) } finally { close() }
}

private const val MAX_FAILED_SIGN_INS = 5

private const val RETAKE_WAIT_SECONDS = 24 * 3600L

/** Runs the server on its own: `AppServer [port]` (8089 unless given, ServerConfigProvider's default). */
fun main(args: Array<String>) {
    val server = AppServer(args.firstOrNull()?.toInt() ?: 8089).start()
    println("App server on ${server.baseUrl}")
}
