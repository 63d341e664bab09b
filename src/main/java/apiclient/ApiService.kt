/*
 * Wraps a Ktor client on OkHttp to call a backend and hand every outcome back as a Result rather
 * than a thrown exception. executeCall fetches a URL and executeWithClient sends a request built
 * by buildRequest. Both stream the reply body into a FileCache and then log the outcome in the
 * background, while process decodes the reply straight into a reified type. Failures are sorted by
 * exception type: 4xx replies are read back into ApiError values by parseErrorResponse and
 * parseDefaultError, network errors become InsufficientSpaceException, and anything else passes
 * through, each being reported to errorCallback.
 */
package apiclient

import apiclient.ApiConfig2.baseUrl as BaseUrlKey
import app.di5.TokenNotFoundException
import app.core.crypto.Analytics
import app.core.model.CrashReportingProvider
import app.filecache.FileCache
import camera.support.InsufficientSpaceException
import com.valviren.kmp.core.data.dtos.BlockedCountryErrorDto
import com.valviren.kmp.core.data.dtos.DefaultErrorDto
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import java.io.IOException
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.Dns
import okhttp3.OkHttpClient

class ApiService(
    val apiConfig: APIConfig,
    val json: Json,
    val errorCallback: CrashReportingProvider,
    val sessionStore: Analytics
) {

    /**
     * One client is built per ApiService and shared by executeCall and process; executeWithClient
     * is given its own client instead.
     */
    val httpClient = HttpClient(
        OkHttpEngine(
            OkHttpConfig().apply {
                preconfigured = OkHttpClient.Builder()
                    .dns(Dns.SYSTEM)
                    .build()
            }
        )
    ) {
        // With expectSuccess on, a 4xx reply throws ClientRequestException before the caller sees
        // the response, which is why the catch blocks below parse error bodies from e.response.
        expectSuccess = true

        this.install(ContentNegotiation) {
            json(json)
        }
        // The defaultRequest block runs for every request, so a new HttpClientConfigurer is
        // created each time with this service and fills in that request's defaults.
        defaultRequest { HttpClientConfigurer(this@ApiService).configureDefaultRequest(this) }

        HttpResponseValidator {
            // Every exception raised while handling a response is logged here, in addition to
            // whatever the catch blocks below log.
            handleResponseExceptionWithRequest { exception, _ ->
                errorCallback.logNonFatalEvent(null, exception)
            }
        }
    }


    suspend fun executeCall(endpoint: String, token: String, interception: FileCache): Result<Any?> {
        println("Started api call")
        try {
            println("Api call successful")
            val response = httpClient.get(endpoint)
            // A non-2xx status is turned into an ApiError, reported through reportError with the
            // endpoint as tag, and then thrown into the catch blocks below.
            if (!response.status.isSuccess()) {
                val error = parseErrorResponse(response) as ApiError
                reportError(endpoint, response.status.value, error.message)
                throw error
            }
            // The body is streamed into the cache through writeChannel with the token, and that
            // Result, success or failure, is what the method returns.
            val result = interception.writeChannel(token, response.bodyAsChannel())
            val isSuccess = result.isSuccess
            // The file log runs on GlobalScope, so the return is not held up by it and cancelling
            // the caller does not cancel it.
            GlobalScope.launch(Dispatchers.Default) {
                WriteToFileLogger(this@ApiService, endpoint, isSuccess)()
            }
            return result
        } catch (e: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            errorCallback.logNonFatalEvent(null, e)
            return Result.failure(e)
        } catch (e: ClientRequestException) {
            println("Api called failed due to ClientRequestException")
            errorCallback.logNonFatalEvent(null, e)
            // For a 4xx reply the response body is read into an ApiError, so the failure carries
            // the server's message rather than the raw Ktor exception.
            return Result.failure(parseErrorResponse(e.response) as Throwable)
        } catch (e: SerializationException) {
            println("Api called failed due to SerializationException")
            errorCallback.logNonFatalEvent(null, e)
            return Result.failure(e)
        }  catch (e: ConnectTimeoutException) {
            println("Api call failed due to ConnectTimeoutException")
            // Connect timeouts, socket timeouts and other IOExceptions all become the same
            // InsufficientSpaceException, which is logged before it is returned.
            return Result.failure(InsufficientSpaceException("No Internet Connection: {${e.message}", 21).also {
                errorCallback.logNonFatalEvent(null, it)
            })
        }
        catch (e: SocketTimeoutException) {
            println("Api call failed due to SocketTimeoutException")
            return Result.failure(InsufficientSpaceException("No Internet Connection: {${e.message}", 21).also {
                errorCallback.logNonFatalEvent(null, it)
            })
        }
        catch (e: IOException) {
            println("Api call failed due to IOException")
            return Result.failure(InsufficientSpaceException("No Internet Connection: {${e.message}", 21).also {
                errorCallback.logNonFatalEvent(null, it)
            })
        }
        catch (e: Throwable) {
            println("Api called failed due to Throwable")
            errorCallback.logNonFatalEvent(null, e)
            return Result.failure(e)
        }
    }


    suspend fun executeWithClient(
        request: ApiRequest,
        token: String,
        interception: FileCache,
        httpClient: HttpClient,
    ): Result<Any?> {
        println("Started api call")
        try {
            println("Api call successful")
            // The parameter is shadowed here: from this line on, request is the built
            // HttpRequestBuilder, not the ApiRequest.
            val request = buildRequest(request)

            // Sent on the client passed in, so that client's own defaults, plugins and
            // expectSuccess setting apply rather than this service's.
            val response = httpClient.request(request)
            val result = interception.writeChannel(token, response.bodyAsChannel())
            val isSuccess = result.isSuccess
            GlobalScope.launch(Dispatchers.Default) {
                // Unlike executeCall, the logger is tagged with the token instead of an endpoint.
                WriteToFileLogger(this@ApiService, token, isSuccess)()
            }
            return result
        } catch (e: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            errorCallback.logNonFatalEvent(null, e)
            return Result.failure(e)
        } catch (e: ClientRequestException) {
            println("Api called failed due to ClientRequestException")
            errorCallback.logNonFatalEvent(null, e)
            return Result.failure(parseErrorResponse(e.response) as Throwable)
        } catch (e: SerializationException) {
            println("Api called failed due to SerializationException")
            errorCallback.logNonFatalEvent(null, e)
            return Result.failure(e)
        } catch (e: ConnectTimeoutException) {
            println("Api call failed due to ConnectTimeoutException")
            return Result.failure(InsufficientSpaceException("No Internet Connection: {${e.message}", 21).also {
                errorCallback.logNonFatalEvent(null, it)
            })
        } catch (e: SocketTimeoutException) {
            println("Api call failed due to SocketTimeoutException")
            return Result.failure(InsufficientSpaceException("No Internet Connection: {${e.message}", 21).also {
                errorCallback.logNonFatalEvent(null, it)
            })
        } catch (e: IOException) {
            println("Api call failed due to IOException")
            return Result.failure(InsufficientSpaceException("No Internet Connection: {${e.message}", 21).also {
                errorCallback.logNonFatalEvent(null, it)
            })
        } catch (e: Throwable) {
            println("Api called failed due to Throwable")
            errorCallback.logNonFatalEvent(null, e)
            return Result.failure(e)
        }
    }

    suspend fun parseErrorResponse(response: HttpResponse): ApiError {
        // The body is parsed once as a DefaultErrorDto, and its message is preferred over the
        // fixed ApiErrorType message in each branch below.
        val errorBody = parseDefaultError(response)

        // Any status not listed, for example 409 or 500, falls to the else branch and gets an
        // ApiErrorWithReason with the Unauthorized message but no type.
        return when (response.status) {
            HttpStatusCode.BadRequest ->
                ApiErrorWithReason(errorBody.message ?: ApiErrorType.BadRequest.message, ApiErrorType.BadRequest)
            HttpStatusCode.Unauthorized ->
                ApiErrorWithReason(errorBody.message ?: ApiErrorType.Unauthorized.message, ApiErrorType.Unauthorized)
            HttpStatusCode.NotFound ->
                ApiErrorWithReason(errorBody.message ?: ApiErrorType.NotFound.message, ApiErrorType.NotFound)
            // A 403 carries no ApiErrorType, and when the body has no message its userMessage is
            // used.
            HttpStatusCode.Forbidden ->
                ApiErrorWithReason(errorBody.message ?: errorBody.userMessage)
            // HttpStatusCode compares by value, so any 451 reply matches here whatever its
            // description. Its body is decoded with the default Json, not the injected json. If
            // decoding fails for any reason, a generic ApiErrorWithCountry with country N/A is
            // returned.
            HttpStatusCode(451, "UnavailableForLegalReasons") -> try {
                val responseText = response.bodyAsText()

                val blockedBody = Json.decodeFromString<BlockedCountryErrorDto>(responseText)

                ApiErrorWithCountry(
                    title = blockedBody.title,
                    reason = blockedBody.message,
                    country = blockedBody.country ?: "N/A"
                )
            } catch (e: Exception) {
                ApiErrorWithCountry(
                    title = "Service Not Available",
                    reason = errorBody.message ?: "Service not available in your area",
                    country = "N/A",
                )
            }
            else -> ApiErrorWithReason(ApiErrorType.Unauthorized.message)
        }
    }

    /**
     * If the body is not valid DefaultErrorDto JSON, the raw text is passed to the DTO's
     * constructor, so a DTO still comes back. Failures other than SerializationException propagate
     * to the caller.
     */
    suspend fun parseDefaultError(response: HttpResponse): DefaultErrorDto = try {
        val responseText = response.bodyAsText()

        Json.decodeFromString<DefaultErrorDto>(responseText)
    } catch (e: SerializationException) {
        DefaultErrorDto(response.bodyAsText())
    }

    /**
     * Builds a request without sending it; the returned builder is sent through HttpStatement or
     * HttpClient.request.
     */
    fun buildRequest(
        params: ApiRequest
    ): HttpRequestBuilder {
        val httpClient = HttpRequestBuilder().apply {
            // The base URL and the API version are accumulated in the request attributes
            attributes.put(BaseUrlKey, apiConfig.baseURL.baseUrl)
            // Example: a baseUrl of B and an apiVersion.urlValue of v1/ leave the attribute as
            // Bv1/, and a path of items gives the URL Bv1/items. The pieces are joined as is, so
            // any slashes must come from the values themselves.
            attributes.put(BaseUrlKey, attributes[BaseUrlKey] + params.apiVersion.urlValue)
            val localUrl = attributes[BaseUrlKey] + params.path
            url(localUrl)
            method = params.httpMethod
            headers {
                if (params.token != null)
                    // The Authorization Bearer header is added only when the request has a token.
                    headers.append(name = "Authorization", value = "Bearer ${params.token}")
            }
            // Each entry of params.headers with a non-null value is appended to the URL as a query
            // parameter using toString, and entries with null values are skipped.
            params.headers
                ?.forEach { (key, value) ->
                    if (value != null)
                        url.parameters.append(
                            name = key,
                            value.toString()
                        )
                }
            // The body is handed to setBody only when it is present.
            params.body?.let { setBody(it) }


            params.contentType?.let {
                // Content-Type is written as a plain header from contentType.toString().
                headers["Content-Type"] = params.contentType.toString()
            }

            // A full URL on the request replaces the one built above
            params.overrideUrl?.let { url(it) }
        }
        return httpClient
    }


    /** Sends the request on the configured client and decodes the reply as T; failures come back as the result's exception, as the services' calls map them. */
    suspend inline fun <reified T> process(request: ApiRequest): Result<T> {
        println("Started api call")
        return try {
            println("Api call successful")
            // The statement is bound to this service's httpClient, and body<T>() decodes the reply
            // into T through the installed ContentNegotiation.
            Result.success(HttpStatement(buildRequest(request), httpClient).execute().body<T>())
        } catch (e: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        } catch (e: ClientRequestException) {
            println("Api called failed due to ClientRequestException")
            errorCallback.logNonFatalEvent(null, e)
            // The failure carries the ApiError built from the reply's status and body.
            Result.failure(parseErrorResponse(e.response))
        } catch (e: SerializationException) {
            println("Api called failed due to SerializationException")
            errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        } catch (e: IOException) {
            // Connect and socket timeouts are IOExceptions too.
            println("Api call failed due to IOException")
            Result.failure(InsufficientSpaceException("No Internet Connection: {${e.message}", 21).also {
                errorCallback.logNonFatalEvent(null, it)
            })
        } catch (e: Throwable) {
            println("Api called failed due to Throwable")
            errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        }
    }

    /**
     * Reports an error without waiting: DownloadFailureLogger runs on GlobalScope with the tag,
     * message and status code, so reportError returns at once.
     */
    fun reportError(tag: String, errorCode: Int, errorMessage: String?) {
        GlobalScope.launch(Dispatchers.Default) {
            DownloadFailureLogger(this@ApiService, tag, errorMessage, errorCode)()
        }
    }
}
