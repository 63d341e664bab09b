package server

// Stands in for the app's own server (the API behind ApiService's base URL, with the account
// sign-up and sign-in service whose ID tokens the API takes as bearer tokens; the Firebase Auth
// stand-in in stubs/com/google/firebase/auth calls its /auth endpoints), which can't be had.
// A small HTTP server on loopback (the JDK's com.sun.net.httpserver), state kept in memory, seed
// data (retired app versions, the spoken test's countries, the product catalog with its leads) from server-data.json beside
// this file. Start it from a test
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
import java.net.InetAddress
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

class AppServer(private val port: Int = 0) {

    @Serializable
    data class Credentials(val email: String, val password: String)

    @Serializable
    data class Session(
        @SerialName("localId") val userId: String,
        val email: String,
        val idToken: String,
        val isNewUser: Boolean = false,
    )

    @Serializable
    data class ProviderCredential(val provider: String, val token: String)

    @Serializable
    data class ResetRequest(val email: String)

    @Serializable
    data class ErrorBody(val message: String)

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

    /** Consumed leads (with the consent text sent) by user id, and the lead forms filled, by user id and lead. */
    val consumedLeads = ConcurrentHashMap<String, MutableMap<String, String?>>()
    val leadForms = ConcurrentHashMap<Pair<String, String>, Map<String, String?>>()

    private lateinit var http: HttpServer

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"

    fun start(): AppServer {
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.start()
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
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    /** The path without its API version ("/v1.11/user" is "/user"). */
    private fun route(exchange: HttpExchange): String {
        val path = exchange.requestURI.path.replace(Regex("^/(v1\\.1[1-4]|dev)(?=/)"), "")
        val method = exchange.requestMethod
        val body = exchange.requestBody.bufferedReader().readText()
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        return when ("$method $path") {
            "POST /auth/signUp" -> signUp(json.decodeFromString(Credentials.serializer(), body))
            "POST /auth/signIn" -> signIn(json.decodeFromString(Credentials.serializer(), body))
            "POST /auth/signInWithIdp" -> signInWithProvider(json.decodeFromString(ProviderCredential.serializer(), body))
            "POST /auth/sendPasswordReset" -> json.decodeFromString(ResetRequest.serializer(), body).email.let {
                if (!accounts.containsKey(it)) throw ApiException(400, "EMAIL_NOT_FOUND")
                synchronized(passwordResets) { passwordResets += it }
                ""
            }
            "GET /check/versions" -> json.encodeToString(
                AppVersionCheckResponseDto.serializer(),
                AppVersionCheckResponseDto(retiredVersions)
            )
            "GET /products" -> userOf(exchange).let { json.encodeToString(ProductCatalogDto.serializer(), catalog) }
            "GET /check/startup" -> startupChecks(findUser(userOf(exchange), query["user_id"]))
            "POST /user" -> createUser(userOf(exchange), json.decodeFromString(CreateUserDto.serializer(), body))
            "GET /user" -> json.encodeToString(UserDto.serializer(), findUser(userOf(exchange), query["user_id"]))
            "PUT /user" -> updateUser(userOf(exchange), json.decodeFromString(UserDto.serializer(), body))
            "DELETE /user" -> deleteUser(userOf(exchange), json.decodeFromString(DeleteUserDto.serializer(), body))
            "POST /lead" -> submitLead(userOf(exchange), json.parseToJsonElement(body).jsonObject)
            else -> throw ApiException(404, "No endpoint $method $path")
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
        if (users.putIfAbsent(userId, user) != null) throw ApiException(400, "User already exists")
        return json.encodeToString(UserDto.serializer(), user)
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
        val country = user.countrySim?.takeUnless { it == "und" } ?: user.countryLocale?.substringAfter('_')
        val spoken = FeatureSpoken("SPEAKING", country?.uppercase() in spokenCountries)
        return json.encodeToString(FeatureAvailableWrapper.serializer(), FeatureAvailableWrapper(spoken))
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

    private inline fun <T> HttpExchange.use(block: (HttpExchange) -> T): T = try { block(this) } finally { close() }
}

private const val MAX_FAILED_SIGN_INS = 5

/** Runs the server on its own: `AppServer [port]` (8089 unless given, ServerConfigProvider's default). */
fun main(args: Array<String>) {
    val server = AppServer(args.firstOrNull()?.toInt() ?: 8089).start()
    println("App server on ${server.baseUrl}")
}
