/*
 * Fetches a user's retake permissions from the exam retake endpoint and reports the outcome as a
 * Result rather than throwing. An ID token is obtained first, and if that lookup fails its failure
 * is returned before any request is built. The ApiService supplies the Ktor client, turns the
 * ApiRequest into a request builder, parses error bodies and receives a non-fatal log for every
 * caught exception.
 */
package retake

import apiclient.ApiRequest
import apiclient.ApiService
import apiclient.ApiVersion
import app.core.model.SessionStore
import app.di5.TokenNotFoundException
import app.services.FirebaseAuthRepository
import camera.support.InsufficientSpaceException
import com.valviren.kmp.retake.data.dtos.AssessmentRetakePermissionsResponseWrapper
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import java.io.IOException
import kotlinx.serialization.SerializationException

class RetakePermissionsService(private val authTokenProvider: SessionStore, private val apiClient: ApiService) {

    public suspend fun fetchRetakePermissions(
        userId: String,
        assessmentGroupId: String?
    ): Result<AssessmentRetakePermissionsResponseWrapper> {
        // The cast requires the session store to be a FirebaseAuthRepository at runtime, and a
        // token failure returns here without being logged because this line sits outside the try.
        val getAuthToken: String = (authTokenProvider as FirebaseAuthRepository).getIdToken()
            .getOrElse { return Result.failure(it) }
        // Only non-null values are added, so user "u1" with no group gives one entry and with
        // group "g7" gives two; the map is sent as request headers.
        val params = buildMap<String, String> {
            put("user_id", userId)
            assessmentGroupId?.let {
                put("assessment_group", it)
            }
        }

        // The fifth argument is passed explicitly as null; the sixth and eighth keep their defaults.
        val request = ApiRequest(
            ApiVersion.V1_11,
            HttpMethod.Get,
            "/exam/retake",
            getAuthToken,
            null,
            headers = params
        )
        val config = this@RetakePermissionsService.apiClient.httpClient
        println("Started api call")

        return try {
            val clientCall = config.let {
                println("Api call successful")
                it.request(
                    apiClient.buildRequest(request)
                )
            }.call
            // bodyNullable decodes the response into the wrapper type; a null body makes the
            // non-null cast throw, which the final Throwable handler turns into a failure.
            Result.success(
                clientCall.bodyNullable(
                    typeInfo<AssessmentRetakePermissionsResponseWrapper>()
                ) as AssessmentRetakePermissionsResponseWrapper
            )
        } catch (exception: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            apiClient.errorCallback.logNonFatalEvent(null, exception)
            Result.failure(exception)
        } catch (exception: ClientRequestException) {
            // Ktor raises ClientRequestException for 4xx responses, and its response is handed to
            // the service's error parser.
            println("Api called failed due to ClientRequestException")
            apiClient.errorCallback.logNonFatalEvent(null, exception)
            // The failure carries the parsed error body, not the original
            // ClientRequestException.
            Result.failure(apiClient.parseErrorResponse(exception.response))
        } catch (exception: SerializationException) {
            println("Api called failed due to SerializationException")
            apiClient.errorCallback.logNonFatalEvent(null, exception)
            Result.failure(exception)
        } catch (exception: ConnectTimeoutException) {
            println("Api call failed due to ConnectTimeoutException")
            // Connect and socket timeouts are caught before the broader IOException handler, and
            // all three wrap the cause the same way with code 21: a message "timed out" becomes
            // "No Internet Connection: {timed out}".
            val connectionExceptions = InsufficientSpaceException(
                "No Internet Connection: {${exception.message}}",
                21
            )
            apiClient.errorCallback.logNonFatalEvent(null, connectionExceptions)
            Result.failure(connectionExceptions)
        } catch (exception: SocketTimeoutException) {
            println("Api call failed due to SocketTimeoutException")
            val connectionExceptions = InsufficientSpaceException(
                "No Internet Connection: {${exception.message}}",
                21
            )
            apiClient.errorCallback.logNonFatalEvent(null, connectionExceptions)
            Result.failure(connectionExceptions)
        } catch (exception: IOException) {
            println("Api call failed due to IOException")
            val connectionExceptions = InsufficientSpaceException(
                "No Internet Connection: {${exception.message}}",
                21
            )
            apiClient.errorCallback.logNonFatalEvent(null, connectionExceptions)
            Result.failure(connectionExceptions)
        } catch (exception: Throwable) {
            // Anything not matched above, including the null-body cast, is logged and returned
            // unchanged.
            println("Api called failed due to Throwable")
            apiClient.errorCallback.logNonFatalEvent(null, exception)
            Result.failure(exception)
        }
    }
}
