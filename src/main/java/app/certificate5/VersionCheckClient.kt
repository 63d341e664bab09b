/*
 * Sends one GET to the version-check endpoint through the shared ApiService and returns the
 * outcome as a Kotlin Result, so exceptions never reach the caller. The request comes from
 * client.buildRequest and runs as an HttpStatement on client.httpClient. The body is decoded into
 * AppVersionCheckResponseDto. Every failure is passed to client.errorCallback.logNonFatalEvent
 * before it is wrapped in Result.failure.
 */
package app.certificate5

import app.di5.TokenNotFoundException
import apiclient.ApiService
import apiclient.ApiVersion
import camera.support.InsufficientSpaceException
import com.valviren.mpp.data.dtos.authentication.AppVersionCheckResponseDto
import kotlinx.serialization.SerializationException
import java.io.IOException
import apiclient.ApiRequest
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod

class VersionCheckClient(private val client: ApiService) {

    suspend fun checkVersion(): Result<AppVersionCheckResponseDto> {
        val request = ApiRequest(ApiVersion.V1_11, HttpMethod.Get, "/check/versions", contentType = ContentType.Application.Json)
        val httpClient = client.httpClient
        println("Started api call")
        return try {
            println("Api call successful")
            // Both execute() and body() run inside the try, so network errors and decoding errors
            // both reach the catch branches below.
            val response = HttpStatement(client.buildRequest(request), httpClient).execute()
            val body: AppVersionCheckResponseDto = response.body()
            // A null body fails this cast and is handled by the Throwable branch.
            Result.success(body as AppVersionCheckResponseDto)
        } catch (e: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            client.errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        } catch (e: ClientRequestException) {
            println("Api called failed due to ClientRequestException")
            client.errorCallback.logNonFatalEvent(null, e)
            // The Result holds what parseErrorResponse builds from the failed response, not the
            // ClientRequestException, which is only logged.
            Result.failure(client.parseErrorResponse(e.response))
        } catch (e: SerializationException) {
            println("Api called failed due to SerializationException")
            client.errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        } catch (e: ConnectTimeoutException) {
            println("Api call failed due to ConnectTimeoutException")
            // Connect timeouts, socket timeouts and other IOExceptions all produce the same
            // wrapper with code 21. That wrapper, not the original exception, is logged and
            // returned.
            val err = InsufficientSpaceException("No Internet Connection: {${e.message}", 21)
            client.errorCallback.logNonFatalEvent(null, err)
            Result.failure(err)
        } catch (e: SocketTimeoutException) {
            println("Api call failed due to SocketTimeoutException")
            val err = InsufficientSpaceException("No Internet Connection: {${e.message}", 21)
            client.errorCallback.logNonFatalEvent(null, err)
            Result.failure(err)
        } catch (e: IOException) {
            println("Api call failed due to IOException")
            val err = InsufficientSpaceException("No Internet Connection: {${e.message}", 21)
            client.errorCallback.logNonFatalEvent(null, err)
            Result.failure(err)
        } catch (e: Throwable) {
            println("Api called failed due to Throwable")
            client.errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        }
    }
}
