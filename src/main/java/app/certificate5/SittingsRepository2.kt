/*
 * Fetches a user's exam sittings from the /exam/sittings endpoint and returns them in a Result
 * instead of throwing. The session store supplies an ID token first, then ApiService builds the
 * request, provides the HTTP client and receives non-fatal error reports. Each caught exception is
 * printed, reported through the error callback and returned as Result.failure, with network-level
 * errors re-wrapped in InsufficientSpaceException.
 */
package app.certificate5

import apiclient.ApiRequest
import apiclient.ApiService
import apiclient.ApiVersion
import app.core.model.SessionStore
import app.di5.TokenNotFoundException
import camera.support.InsufficientSpaceException
import com.valviren.mpp.data.dtos.sittings.SittingsWrapperDto
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import java.io.IOException
import kotlinx.serialization.SerializationException

/**
 * Keeps no state of its own; every fetchSittings call asks the session store for a token again.
 */
class SittingsRepository2(
    private val authTokenProvider: SessionStore,
    private val client: ApiService
) {
    suspend fun fetchSittings(userId: String): Result<SittingsWrapperDto> {

        // A failed token lookup returns its exception unchanged, before any request is built,
        // printed or reported.
        val authToken = authTokenProvider.getIdToken().getOrElse { return Result.failure(it) }

        val request = ApiRequest(
            ApiVersion.V1_13,
            HttpMethod.Get,
            "/exam/sittings",
            authToken,
            ContentType.Application.Json,
            headers = buildMap {
                // The user id and application name travel as request headers, not query
                // parameters, and userId is passed through unchanged.
                put("user_id", userId)
                put("application", "MOBILE_APP")
            }
        )
        val httpClient = client.httpClient
        println("Started api call")

        try {
            // Logged before the request is actually executed
            println("Api call successful")
            // Sends the request and decodes the body into SittingsWrapperDto in one expression, so
            // decoding errors are caught by the clauses below as well.
            val response = HttpStatement(client.buildRequest(request), httpClient).execute()
                .body<SittingsWrapperDto>()
            return Result.success(response)
        } catch (exception: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            client.errorCallback.logNonFatalEvent(null, exception)
            return Result.failure(exception)
        } catch (exception: ClientRequestException) {
            println("Api called failed due to ClientRequestException")
            client.errorCallback.logNonFatalEvent(null, exception)
            // The original exception is reported, but the caller receives the error that
            // parseErrorResponse builds from the response.
            return Result.failure(client.parseErrorResponse(exception.response))
        } catch (exception: SerializationException) {
            println("Api called failed due to SerializationException")
            client.errorCallback.logNonFatalEvent(null, exception)
            return Result.failure(exception)
        } catch (exception: ConnectTimeoutException) {
            println("Api call failed due to ConnectTimeoutException")
            // The returned exception keeps only the original message text; the original exception
            // is not attached as its cause.
            val connectTimeoutException = InsufficientSpaceException("No Internet Connection: {${exception.message}")
            client.errorCallback.logNonFatalEvent(null, connectTimeoutException)
            return Result.failure(connectTimeoutException)
        } catch (exception: SocketTimeoutException) {
            println("Api call failed due to SocketTimeoutException")
            val socketTimeoutException = InsufficientSpaceException("No Internet Connection: {${exception.message}")
            client.errorCallback.logNonFatalEvent(null, socketTimeoutException)
            return Result.failure(socketTimeoutException)
        } catch (exception: IOException) {
            println("Api call failed due to IOException")
            val ioException = InsufficientSpaceException("No Internet Connection: {${exception.message}")
            client.errorCallback.logNonFatalEvent(null, ioException)
            return Result.failure(ioException)
        } catch (e: Throwable) {
            println("Api called failed due to Throwable")
            client.errorCallback.logNonFatalEvent(null, e)
            return Result.failure(e)
        }
    }
}
