/*
 * Wraps four user operations on the /user endpoint (create, read, update and delete, all at API
 * version V1_11) as suspend calls that return Result instead of throwing. Each method first takes
 * an ID token from the SessionStore and stops with that failure if none is available. It then
 * builds an ApiRequest, lets the ApiService turn it into a request run on its httpClient, and
 * decodes the body into the expected type. Exceptions are sorted by type, reported through the
 * client's errorCallback and returned as Result.failure. The opt-in at the top is needed for
 * KType.javaType, which is used when building the response type info.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package app.certificate5

import app.di5.TokenNotFoundException
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import app.core.model.SessionStore
import io.ktor.client.plugins.ClientRequestException
import io.ktor.util.reflect.typeInfoImpl
import apiclient.ApiRequest
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.statement.HttpStatement
import io.ktor.client.call.body
import apiclient.ApiService
import apiclient.ApiVersion
import camera.support.InsufficientSpaceException
import com.valviren.mpp.data.dtos.account.DeleteUserDto
import com.valviren.mpp.data.dtos.authentication.CreateUserDto
import com.valviren.mpp.data.dtos.authentication.UserDto
import com.valviren.mpp.data.dtos.authentication.UserWrapperDto
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.serialization.SerializationException

/**
 * Keeps no state beyond the token source and the API client, so the four methods share only these
 * two collaborators and need no call order between them.
 */
internal class UserService(
    private val tokenSource: SessionStore,
    private val client: ApiService
) {

    suspend fun createUser(payload: CreateUserDto): Result<UserDto> {
        // The return inside onFailure leaves createUser at once with the token error. No request
        // is built or sent, and this failure is not passed to errorCallback.
        val token = tokenSource.getIdToken().fold(
            onSuccess = { it },
            onFailure = { return Result.failure(it) }
        )
        // The DTO is handed over as body, and turning it into JSON is left to
        // ApiService.buildRequest and its HttpClient.
        val request = ApiRequest(
            apiVersion = ApiVersion.V1_11,
            httpMethod = HttpMethod.Post,
            path = "/user",
            token = token,
            contentType = ContentType.Application.Json,
            body = payload
        )
        println("Started api call")
        return try {
            println("Api call successful")
            // buildRequest supplies the request builder that HttpStatement runs on the shared
            // httpClient. Anything thrown here or while reading the body goes to the catch chain
            // below.
            val httpResponse = HttpStatement(client.buildRequest(request), client.httpClient).execute()
            // typeOf, javaType and typeInfoImpl together build the TypeInfo that body() uses to
            // choose how to decode UserDto. If the decoded object is not a UserDto, the cast
            // throws a ClassCastException, which only the final Throwable branch catches.
            val type = typeOf<UserDto>()
            val response = httpResponse.call.body(typeInfoImpl(type.javaType, UserDto::class, type)) as UserDto
            Result.success(response)
        } catch (ex: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            client.errorCallback.logNonFatalEvent(null, ex)
            Result.failure(ex)
        } catch (ex: ClientRequestException) {
            println("Api called failed due to ClientRequestException")
            client.errorCallback.logNonFatalEvent(null, ex)
            // Unlike the other branches, the failure returned is not the caught exception but
            // whatever parseErrorResponse builds from the HTTP response. The original exception is
            // still what gets logged.
            Result.failure(client.parseErrorResponse(ex.response))
        } catch (ex: SerializationException) {
            println("Api called failed due to SerializationException")
            client.errorCallback.logNonFatalEvent(null, ex)
            Result.failure(ex)
        } catch (ex: ConnectTimeoutException) {
            println("Api call failed due to ConnectTimeoutException")
            // Only the message of ex is carried over, and ex itself is not passed to the new
            // exception. For example, a timeout with message "timeout" becomes the text "No
            // Internet Connection: {timeout".
            InsufficientSpaceException("No Internet Connection: {${ex.message}", 21).let {
                client.errorCallback.logNonFatalEvent(null, it)
                Result.failure(it)
            }
        }
        catch (ex: SocketTimeoutException) {
            println("Api call failed due to SocketTimeoutException")
            InsufficientSpaceException("No Internet Connection: {${ex.message}", 21).let {
                client.errorCallback.logNonFatalEvent(null, it)
                Result.failure(it)
            }
        } catch (ex: IOException) {
            println("Api call failed due to IOException")
            InsufficientSpaceException("No Internet Connection: {${ex.message}", 21).let {
                client.errorCallback.logNonFatalEvent(null, it)
                Result.failure(it)
            }
        }
        catch (ex: Throwable) {
            // This is the catch-all for any other exception, including a failed body cast. It is
            // logged and returned unchanged.
            println("Api called failed due to Throwable")
            client.errorCallback.logNonFatalEvent(null, ex)
            Result.failure(ex)
        }
    }

    /**
     * Reads one user. Unlike the other three methods it sends no body and passes userId as a
     * request header named user_id, not in the path or a body.
     */
    suspend fun getUser(userId: String): Result<UserDto> {
        val token = tokenSource.getIdToken().fold(
            onSuccess = { it },
            onFailure = { return Result.failure(it) }
        )
        // buildMap yields a one-entry map. Nothing here checks userId, so an empty value is sent
        // as it is.
        val params = buildMap {
            put("user_id", userId)
        }
        // Content type is still set to JSON even though this GET carries no body.
        val request = ApiRequest(
            apiVersion = ApiVersion.V1_11,
            httpMethod = HttpMethod.Get,
            path = "/user",
            token = token,
            contentType = ContentType.Application.Json,
            headers = params
        )
        println("Started api call")
        return try {
            println("Api call successful")
            // Execution and decoding follow the same path as createUser, so the same exception
            // branches apply.
            val httpResponse = HttpStatement(client.buildRequest(request), client.httpClient).execute()
            val type = typeOf<UserDto>()
            val response = httpResponse.call.body(typeInfoImpl(type.javaType, UserDto::class, type)) as UserDto
            Result.success(response)
        } catch (ex: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            client.errorCallback.logNonFatalEvent(null, ex)
            Result.failure(ex)
        } catch (ex: ClientRequestException) {
            println("Api called failed due to ClientRequestException")
            client.errorCallback.logNonFatalEvent(null, ex)
            // For a ClientRequestException the caller again receives the parsed server error, not
            // the exception itself.
            Result.failure(client.parseErrorResponse(ex.response))
        } catch (ex: SerializationException) {
            println("Api called failed due to SerializationException")
            client.errorCallback.logNonFatalEvent(null, ex)
            Result.failure(ex)
        } catch (ex: ConnectTimeoutException) {
            println("Api call failed due to ConnectTimeoutException")
            // Every network-level failure of a read ends up as the same wrapped exception type, so
            // callers cannot tell a connect timeout from a socket timeout or another IOException
            // except by the message text.
            InsufficientSpaceException("No Internet Connection: {${ex.message}", 21).let {
                client.errorCallback.logNonFatalEvent(null, it)
                Result.failure(it)
            }
        }
        catch (ex: SocketTimeoutException) {
            println("Api call failed due to SocketTimeoutException")
            InsufficientSpaceException("No Internet Connection: {${ex.message}", 21).let {
                client.errorCallback.logNonFatalEvent(null, it)
                Result.failure(it)
            }
        } catch (ex: IOException) {
            println("Api call failed due to IOException")
            InsufficientSpaceException("No Internet Connection: {${ex.message}", 21).let {
                client.errorCallback.logNonFatalEvent(null, it)
                Result.failure(it)
            }
        }
        catch (ex: Throwable) {
            println("Api called failed due to Throwable")
            client.errorCallback.logNonFatalEvent(null, ex)
            Result.failure(ex)
        }
    }

    /**
     * Sends the full UserDto with PUT to the same /user path. It expects a UserWrapperDto back
     * rather than a bare UserDto, so callers must unwrap the result themselves.
     */
    suspend fun updateUser(payload: UserDto): Result<UserWrapperDto> {
        val token = tokenSource.getIdToken().fold(
            onSuccess = { it },
            onFailure = { return Result.failure(it) }
        )
        val request = ApiRequest(
            apiVersion = ApiVersion.V1_11,
            httpMethod = HttpMethod.Put,
            path = "/user",
            token = token,
            contentType = ContentType.Application.Json,
            body = payload
        )
        println("Started api call")
        return try {
            println("Api call successful")
            val httpResponse = HttpStatement(client.buildRequest(request), client.httpClient).execute()
            // If the expected response shape changes, both the typeOf argument and the class
            // passed to typeInfoImpl must change together, or decoding and the cast will disagree.
            val type = typeOf<UserWrapperDto>()
            val response = httpResponse.call.body(typeInfoImpl(type.javaType, UserWrapperDto::class, type)) as UserWrapperDto
            Result.success(response)
        } catch (ex: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            client.errorCallback.logNonFatalEvent(null, ex)
            Result.failure(ex)
        } catch (ex: ClientRequestException) {
            println("Api called failed due to ClientRequestException")
            client.errorCallback.logNonFatalEvent(null, ex)
            // The error body is parsed from ex.response, so it must still be readable at this
            // point.
            Result.failure(client.parseErrorResponse(ex.response))
        } catch (ex: SerializationException) {
            println("Api called failed due to SerializationException")
            client.errorCallback.logNonFatalEvent(null, ex)
            Result.failure(ex)
        } catch (ex: ConnectTimeoutException) {
            println("Api call failed due to ConnectTimeoutException")
            InsufficientSpaceException("No Internet Connection: {${ex.message}", 21).let {
                client.errorCallback.logNonFatalEvent(null, it)
                Result.failure(it)
            }
        }
        catch (ex: SocketTimeoutException) {
            println("Api call failed due to SocketTimeoutException")
            InsufficientSpaceException("No Internet Connection: {${ex.message}", 21).let {
                client.errorCallback.logNonFatalEvent(null, it)
                Result.failure(it)
            }
        } catch (ex: IOException) {
            println("Api call failed due to IOException")
            InsufficientSpaceException("No Internet Connection: {${ex.message}", 21).let {
                client.errorCallback.logNonFatalEvent(null, it)
                Result.failure(it)
            }
        }
        catch (ex: Throwable) {
            println("Api called failed due to Throwable")
            client.errorCallback.logNonFatalEvent(null, ex)
            Result.failure(ex)
        }
    }

    /**
     * Sends the DeleteUserDto as the body of a DELETE request and reports success as Unit, so the
     * caller gets no data back from the server.
     */
    suspend fun deleteUser(payload: DeleteUserDto): Result<Unit> {
        val token = tokenSource.getIdToken().fold(
            onSuccess = { it },
            onFailure = { return Result.failure(it) }
        )
        val request = ApiRequest(
            apiVersion = ApiVersion.V1_11,
            httpMethod = HttpMethod.Delete,
            path = "/user",
            token = token,
            contentType = ContentType.Application.Json,
            body = payload
        )
        println("Started api call")
        return try {
            println("Api call successful")
            val httpResponse = HttpStatement(client.buildRequest(request), client.httpClient).execute()
            // Asking body() for Unit means no DTO is decoded. Success depends only on the request
            // finishing without raising one of the exceptions below.
            val type = typeOf<Unit>()
            val response = httpResponse.call.body(typeInfoImpl(type.javaType, Unit::class, type)) as Unit
            Result.success(response)
        } catch (ex: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            client.errorCallback.logNonFatalEvent(null, ex)
            Result.failure(ex)
        } catch (ex: ClientRequestException) {
            println("Api called failed due to ClientRequestException")
            client.errorCallback.logNonFatalEvent(null, ex)
            // A rejected delete returns the parsed server error in the same way as the other three
            // methods.
            Result.failure(client.parseErrorResponse(ex.response))
        } catch (ex: SerializationException) {
            println("Api called failed due to SerializationException")
            client.errorCallback.logNonFatalEvent(null, ex)
            Result.failure(ex)
        } catch (ex: ConnectTimeoutException) {
            println("Api call failed due to ConnectTimeoutException")
            // This wrapper is used the same way here, so a failed delete over the network looks
            // the same to callers as a failed create, read or update.
            InsufficientSpaceException("No Internet Connection: {${ex.message}", 21).let {
                client.errorCallback.logNonFatalEvent(null, it)
                Result.failure(it)
            }
        }
        catch (ex: SocketTimeoutException) {
            println("Api call failed due to SocketTimeoutException")
            InsufficientSpaceException("No Internet Connection: {${ex.message}", 21).let {
                client.errorCallback.logNonFatalEvent(null, it)
                Result.failure(it)
            }
        } catch (ex: IOException) {
            println("Api call failed due to IOException")
            InsufficientSpaceException("No Internet Connection: {${ex.message}", 21).let {
                client.errorCallback.logNonFatalEvent(null, it)
                Result.failure(it)
            }
        }
        catch (ex: Throwable) {
            // Any exception not matched above is logged and returned unchanged, the same as in the
            // other methods.
            println("Api called failed due to Throwable")
            client.errorCallback.logNonFatalEvent(null, ex)
            Result.failure(ex)
        }
    }
}
