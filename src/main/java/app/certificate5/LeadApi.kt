/*
 * Sends lead requests to the backend and turns every outcome into a Result instead of letting
 * exceptions escape. Each method first fetches an ID token from the SessionStore. It then builds a
 * V1_11 JSON POST ApiRequest to "/lead", turns it into an HTTP request through ApiService,
 * executes it and reads the body as Unit. Failures are logged as non-fatal events through the
 * ApiService error callback: client errors become whatever parseErrorResponse builds, and timeouts
 * and I/O errors are wrapped in InsufficientSpaceException. The file-level opt-in covers the
 * experimental typeOf-to-javaType conversion used when reading the body.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package app.certificate5

import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.statement.HttpStatement
import io.ktor.client.call.body
import io.ktor.util.reflect.typeInfoImpl
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import apiclient.ApiService
import apiclient.ApiVersion
import app.core.model.SessionStore
import app.di5.TokenNotFoundException
import camera.support.InsufficientSpaceException
import com.valviren.mpp.data.dtos.lorbenor.requestmodels.ConsumeLeadRequestBody
import com.valviren.mpp.data.dtos.lorbenor.requestmodels.LeadDataSubmissionRequestBody
import apiclient.ApiRequest
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.serialization.SerializationException

/**
 * Holds no mutable state of its own; the session store supplies tokens, and the ApiService
 * supplies the HTTP client, request building, error parsing and the error callback.
 */
class LeadApi(
    private val authProvider: SessionStore,
    private val client: ApiService
) {
    /**
     * Posts a ConsumeLeadRequestBody and yields success with Unit when the response body reads as
     * Unit; otherwise it yields a failure whose exception depends on which catch clause matches
     * first.
     */
    suspend fun consumeLead(body: ConsumeLeadRequestBody): Result<Unit> {
        val tokenResult = authProvider.getIdToken()
        // A token failure returns at once, so no request is built and nothing is logged;
        // getOrThrow below cannot throw because the result is known to be a success at that point.
        tokenResult.exceptionOrNull()?.let { return Result.failure(it) }
        val authToken = tokenResult.getOrThrow()

        val req = ApiRequest(
            apiVersion = ApiVersion.V1_11,
            httpMethod = HttpMethod.Post,
            path = "/lead",
            token = authToken,
            contentType = ContentType.Application.Json,
            body = body
        )

        val clientConfig = client.httpClient
        println("Started api call")
        return try {
            val request = client.buildRequest(req)
            // The statement pairs the built request with the client, so execute runs it through
            // that client's configuration and installed plugins.
            val statement = HttpStatement(request, clientConfig)
            // read the response body as Unit
            val type = typeOf<Unit>()
            // body is given explicit type info, built from the Kotlin type, its Java type and its
            // class, so the response is decoded as Unit.
            val result = statement.execute()
                .call.body(typeInfoImpl(type.javaType, Unit::class, type)) as Unit
            println("Api call successful")

            Result.success(result)
        } catch (e: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            client.errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        } catch (e: ClientRequestException) {
            println("Api called failed due to ClientRequestException")
            client.errorCallback.logNonFatalEvent(null, e)
            // The returned failure carries the error parsed from the response, not the
            // ClientRequestException itself, which is only logged.
            Result.failure(client.parseErrorResponse(e.response))
        } catch (e: SerializationException) {
            println("Api called failed due to SerializationException")
            client.errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        } catch (e: ConnectTimeoutException) {
            println("Api call failed due to ConnectTimeoutException")
            val error = InsufficientSpaceException("No Internet Connection: {${e.message}")
            client.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        } catch (e: SocketTimeoutException) {
            println("Api call failed due to SocketTimeoutException")
            val error = InsufficientSpaceException("No Internet Connection: {${e.message}")
            client.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        } catch (e: IOException) {
            println("Api call failed due to IOException")
            val error = InsufficientSpaceException("No Internet Connection: {${e.message}")
            client.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        } catch (e: Throwable) {
            println("Api called failed due to Throwable")
            client.errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        }
    }

    /**
     * Follows the same flow as consumeLead, with the same version, method and path, and differs
     * only in the body type sent.
     */
    suspend fun submitLeadData(body: LeadDataSubmissionRequestBody): Result<Unit> {
        val tokenResult = authProvider.getIdToken()
        tokenResult.exceptionOrNull()?.let { return Result.failure(it) }
        val authToken = tokenResult.getOrThrow()

        val req = ApiRequest(
            apiVersion = ApiVersion.V1_11,
            httpMethod = HttpMethod.Post,
            path = "/lead",
            token = authToken,
            contentType = ContentType.Application.Json,
            body = body
        )

        val clientConfig = client.httpClient
        println("Started api call")
        return try {
            val request = client.buildRequest(req)
            val statement = HttpStatement(request, clientConfig)
            // read the response body as Unit
            val type = typeOf<Unit>()
            val result = statement.execute()
                .call.body(typeInfoImpl(type.javaType, Unit::class, type)) as Unit
            println("Api call successful")

            Result.success(result)
        } catch (e: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            client.errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        } catch (e: ClientRequestException) {
            println("Api called failed due to ClientRequestException")
            client.errorCallback.logNonFatalEvent(null, e)
            Result.failure(client.parseErrorResponse(e.response))
        } catch (e: SerializationException) {
            println("Api called failed due to SerializationException")
            client.errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        } catch (e: ConnectTimeoutException) {
            println("Api call failed due to ConnectTimeoutException")
            val error = InsufficientSpaceException("No Internet Connection: {${e.message}")
            client.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        } catch (e: SocketTimeoutException) {
            println("Api call failed due to SocketTimeoutException")
            val error = InsufficientSpaceException("No Internet Connection: {${e.message}")
            client.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        } catch (e: IOException) {
            println("Api call failed due to IOException")
            val error = InsufficientSpaceException("No Internet Connection: {${e.message}")
            client.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        } catch (e: Throwable) {
            println("Api called failed due to Throwable")
            client.errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        }
    }
}
