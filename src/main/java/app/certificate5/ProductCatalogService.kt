/*
 * Fetches product data over HTTP through an injected ApiService and reports the outcome as a
 * Result value rather than throwing from the request. fetchProductCatalog first gets an ID token
 * from the SessionStore, then sends a GET for the products path with that token and deserializes
 * the body into ProductCatalogDto. fetchUrl sends the same kind of request against a
 * caller-supplied override URL without a token and returns the raw body as a String. Both methods
 * share one error mapping: each caught exception is logged through the client's errorCallback as a
 * non-fatal event, and connect timeouts, socket timeouts and other IOExceptions all become an
 * InsufficientSpaceException carrying code 21.
 */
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
import app.di5.TokenNotFoundException
import com.valviren.mpp.data.dtos.productcatalog.ProductCatalogDto
import camera.support.InsufficientSpaceException
import java.io.IOException
import kotlinx.serialization.SerializationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import apiclient.ApiRequest
import app.core.model.SessionStore

/**
 * The opt-in covers typeOf and javaType, which both methods use to build the type info for reading
 * the response body by hand.
 */
@OptIn(ExperimentalStdlibApi::class)
internal class ProductCatalogService(
    val tokenProvider: SessionStore,
    val apiClient: ApiService
) {
    /**
     * Reads the response at the given URL as a String; no token is put in the ApiRequest here,
     * unlike fetchProductCatalog.
     */
    suspend fun fetchUrl(
        url: String
    ): Result<String> {
        // Both the error callback and the HTTP client are taken from apiClient once, so every
        // catch branch logs through the same callback instance.
        val errorCallback = apiClient.errorCallback
        val httpClient = apiClient.httpClient

        println("Started api call")
        return try {
            println("Api call successful")
            // The request is only built here; nothing is sent until HttpStatement.execute runs
            // inside the let block below.
            apiClient.buildRequest(
                params = ApiRequest(
                    apiVersion = ApiVersion.V1_11,
                    httpMethod = HttpMethod.Get,
                    path = "/products",
                    contentType = ContentType.Application.Json,
                    overrideUrl = url
                )
            ).let { response ->
                // Executes the request and reads the body as the requested type
                val type = typeOf<String>()
                // The as String cast relies on body returning the type described by the TypeInfo,
                // so a body that cannot be read as that type throws inside the try and is mapped
                // by the catch clauses.
                HttpStatement(response, httpClient).execute().call.body(typeInfoImpl(type.javaType, String::class, type)) as String
            }.let { Result.success(it) }
        } catch (e: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        } catch (e: ClientRequestException) {
            println("Api called failed due to ClientRequestException")
            errorCallback.logNonFatalEvent(null, e)
            // Unlike the other branches, the failure carries whatever parseErrorResponse builds
            // from the HTTP response, not the caught exception itself.
            Result.failure(apiClient.parseErrorResponse(e.response))
        } catch (e: SerializationException) {
            println("Api called failed due to SerializationException")
            errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        } catch (e: ConnectTimeoutException) {
            // The timeout clauses sit ahead of the IOException clause, so each prints its own
            // message, while the resulting exception is built the same way in all three.
            println("Api call failed due to ConnectTimeoutException")
            val exception = InsufficientSpaceException(
                "No Internet Connection: {${e.message}",
                21
            )
            // The wrapped exception is what gets logged, so the original timeout survives only as
            // text inside its message.
            errorCallback.logNonFatalEvent(null, exception)
            Result.failure(exception)
        } catch (e: SocketTimeoutException) {
            println("Api call failed due to SocketTimeoutException")
            val exception = InsufficientSpaceException(
                "No Internet Connection: {${e.message}",
                21
            )
            errorCallback.logNonFatalEvent(null, exception)
            Result.failure(exception)
        } catch (e: IOException) {
            println("Api call failed due to IOException")
            val exception = InsufficientSpaceException(
                "No Internet Connection: {${e.message}",
                21
            )
            errorCallback.logNonFatalEvent(null, exception)
            Result.failure(exception)
        }  catch (e: Throwable) {
            // Last in the chain, this clause turns any other exception into a failed Result
            // instead of letting it leave the method.
            println("Api called failed due to Throwable")
            errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        }
    }

    /**
     * Returns the parsed catalog on success or a failed Result with the same error mapping as
     * fetchUrl.
     */
    suspend fun fetchProductCatalog(): Result<ProductCatalogDto> {
        // If getIdToken yields a failure, the return inside recoverCatching leaves
        // fetchProductCatalog at once with that failure, so getOrThrow only ever sees a successful
        // token and no request is made without one.
        return tokenProvider.getIdToken()
            .recoverCatching { error ->
                return Result.failure(error)
            }
            .getOrThrow()
            .let { token ->
                val errorCallback = apiClient.errorCallback
                val httpClient = apiClient.httpClient
                println("Started api call")
                try {
                    println("Api call successful")
                    // The token from the session store goes into the ApiRequest here; a
                    // TokenNotFoundException raised while building or sending is caught below and
                    // returned unchanged as the failure.
                    apiClient.buildRequest(
                        params = ApiRequest(
                            apiVersion = ApiVersion.V1_11,
                            httpMethod = HttpMethod.Get,
                            path = "/products",
                            token = token,
                            contentType = ContentType.Application.Json
                        )
                    ).let { response ->
                        // Executes the request and reads the body as the requested type
                        val type = typeOf<ProductCatalogDto>()
                        // Reads the body as ProductCatalogDto; a body that does not fit the DTO
                        // surfaces as the SerializationException branch below.
                        HttpStatement(response, httpClient).execute().call.body(typeInfoImpl(type.javaType, ProductCatalogDto::class, type)) as ProductCatalogDto
                    }.let { Result.success(it) }
                } catch (e: TokenNotFoundException) {
                    println("Api called failed due to TokenNotFoundException")
                    errorCallback.logNonFatalEvent(null, e)
                    Result.failure(e)
                } catch (e: ClientRequestException) {
                    println("Api called failed due to ClientRequestException")
                    errorCallback.logNonFatalEvent(null, e)
                    Result.failure(apiClient.parseErrorResponse(e.response))
                } catch (e: SerializationException) {
                    println("Api called failed due to SerializationException")
                    errorCallback.logNonFatalEvent(null, e)
                    Result.failure(e)
                } catch (e: ConnectTimeoutException) {
                    println("Api call failed due to ConnectTimeoutException")
                    val exception = InsufficientSpaceException(
                        "No Internet Connection: {${e.message}",
                        21
                    )
                    errorCallback.logNonFatalEvent(null, exception)
                    Result.failure(exception)
                } catch (e: SocketTimeoutException) {
                    println("Api call failed due to SocketTimeoutException")
                    val exception = InsufficientSpaceException(
                        "No Internet Connection: {${e.message}",
                        21
                    )
                    errorCallback.logNonFatalEvent(null, exception)
                    Result.failure(exception)
                } catch (e: IOException) {
                    println("Api call failed due to IOException")
                    val exception = InsufficientSpaceException(
                        "No Internet Connection: {${e.message}",
                        21
                    )
                    errorCallback.logNonFatalEvent(null, exception)
                    Result.failure(exception)
                }  catch (e: Throwable) {
                    println("Api called failed due to Throwable")
                    errorCallback.logNonFatalEvent(null, e)
                    Result.failure(e)
                }
            }
    }

}
