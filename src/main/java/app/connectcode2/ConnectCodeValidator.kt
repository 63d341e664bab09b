/*
 * Sends a GET to the service's /connectcode path at API version V1_11, authorised with an ID token
 * from the session store, and returns the decoded response wrapped in a Result. The token is
 * fetched first, and if that fails its failure is returned at once. The code and the optional
 * skill then form the request's header map, and the ApiService both builds the request and
 * supplies the HTTP client. Each exception caught around sending and decoding is logged as a
 * non-fatal event and returned as a failure rather than thrown.
 */
package app.connectcode2

import apiclient.ApiRequest
import apiclient.ApiService
import apiclient.ApiVersion
import app.core.model.SessionStore
import app.di5.TokenNotFoundException
import app.services.FirebaseAuthRepository
import com.valviren.kmp.connectcode.data.dtos.ValidateConnectCodeResponseDto
import camera.support.InsufficientSpaceException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import kotlinx.serialization.SerializationException
import java.io.IOException

internal class ConnectCodeValidator(
    private val connectCodeApi: SessionStore,
    private val client: ApiService
) {
    internal suspend fun validateConnectCode(
        connectCode: String,
        assessmentSkill: String?
    ): Result<ValidateConnectCodeResponseDto> {
        // The store must be a FirebaseAuthRepository, or this cast throws outside the try below; a
        // failed token lookup becomes the result without any request being made.
        val token = (connectCodeApi as FirebaseAuthRepository).getIdToken().getOrElse { exception ->
            return Result.failure(exception)
        }

        // connect_code is always set and assessment_skill only when given, so ("AB12", null)
        // yields a single entry.
        val parameters = buildMap {
            put("connect_code", connectCode)
            if (assessmentSkill != null) {
                put("assessment_skill", assessmentSkill)
            }
        }

        val apiRequest = ApiRequest(
            apiVersion = ApiVersion.V1_11,
            httpMethod = HttpMethod.Get,
            path = "/connectcode",
            token = token,
            contentType = ContentType.Application.Json,
            headers = parameters
        )

        val config: HttpClient = this.client.httpClient

        println("Started api call")

        try {
            println("Api call successful")

            // Request building, execution and body decoding happen in one chain inside the try, so
            // a body that cannot be turned into the DTO reaches the SerializationException branch.
            return HttpStatement(this.client.buildRequest(apiRequest), config)
                .execute()
                .body<ValidateConnectCodeResponseDto>()
                .let { receiver -> Result.success(receiver) }
        } catch (exception: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            this.client.errorCallback.logNonFatalEvent(null, exception)
            return Result.failure(exception)
        } catch (exception: ClientRequestException) {
            println("Api called failed due to ClientRequestException")
            this.client.errorCallback.logNonFatalEvent(null, exception)
            // Here the returned failure is the error parsed from the response, not the caught
            // exception, while the original exception is what gets logged.
            return Result.failure(this.client.parseErrorResponse(exception.response))
        } catch (exception: SerializationException) {
            println("Api called failed due to SerializationException")
            this.client.errorCallback.logNonFatalEvent(null, exception)
            return Result.failure(exception)
        } catch (exception: ConnectTimeoutException) {
            // Both Ktor timeout types extend IOException, so these two catches must stay before
            // the IOException one for their own lines to print; all three wrap the message in the
            // same connection error, which is logged and returned.
            println("Api call failed due to ConnectTimeoutException")
            // Network failures are reported and returned as a connection error
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}")
            this.client.errorCallback.logNonFatalEvent(null, error)
            return Result.failure(error)
        } catch (exception: SocketTimeoutException) {
            println("Api call failed due to SocketTimeoutException")
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}")
            this.client.errorCallback.logNonFatalEvent(null, error)
            return Result.failure(error)
        } catch (exception: IOException) {
            println("Api call failed due to IOException")
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}")
            this.client.errorCallback.logNonFatalEvent(null, error)
            return Result.failure(error)
        } catch (throwable: Throwable) {
            println("Api called failed due to Throwable")
            this.client.errorCallback.logNonFatalEvent(null, throwable)
            return Result.failure(throwable)
        }
    }
}
