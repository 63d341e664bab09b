/*
 * Fetches a FeatureAvailableWrapper from /check/startup for one user and returns it as a Result.
 * checkStartup gets an ID token from the session store and builds a GET request that carries the
 * user id. It executes that request through the ApiService's HTTP client and deserializes the
 * body. Exceptions inside the try are logged via the client's error callback and returned as
 * failures, with timeouts and I/O errors rewrapped and client errors turned into a parsed error
 * from the response.
 */
package app.certificate5

import app.core.model.SessionStore
import app.di5.TokenNotFoundException
import app.services.FirebaseAuthRepository
import apiclient.ApiRequest
import apiclient.ApiService
import apiclient.ApiVersion
import camera.support.InsufficientSpaceException
import com.valviren.mpp.data.dtos.isspokenavailable.FeatureAvailableWrapper
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import java.io.IOException
import kotlinx.serialization.SerializationException

internal class StartupCheckRepository(private val tokenSource: SessionStore,
                             private val client: ApiService) {
    suspend fun checkStartup(userId: String): Result<FeatureAvailableWrapper>
    {
        // This cast is outside the try, so a session store that is not a FirebaseAuthRepository
        // throws to the caller rather than producing a failed Result.
        val firebaseAuthRepository = tokenSource as FirebaseAuthRepository
        // A failed token lookup is returned as-is, without logging or reporting
        val token = firebaseAuthRepository.getIdToken().getOrElse { return Result.failure(it) }

        // The user id travels as a request header under the key user_id, not as a query parameter
        // or body, because the map is passed as headers below.
        val params = buildMap {
            put("user_id", userId)
        }

        // No body argument is given, and ApiVersion.V1_11 is used here, while the token and the
        // Json content type are passed as in other requests.
        val apiRequest = ApiRequest(ApiVersion.V1_11, HttpMethod.Get, "/check/startup", token, ContentType.Application.Json, headers = params)

        println("Started api call")
        return try{
            println("Api call successful")
            val response = HttpStatement(client.buildRequest(apiRequest), client.httpClient).execute()

            val result: FeatureAvailableWrapper = response.body()

            Result.success(result)
        }
        catch (error: TokenNotFoundException)
        {
            println("Api called failed due to TokenNotFoundException")
            client.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        }
        catch (error: ClientRequestException)
        {
            println("Api called failed due to ClientRequestException")
            client.errorCallback.logNonFatalEvent(null, error)
            // A 4xx response reaches this branch only when response validation is enabled; the
            // logged error is the original, while the returned failure is built by
            // parseErrorResponse from the error body.
            val e = client.parseErrorResponse(error.response)
            Result.failure(e)
        }
        catch (error: SerializationException)
        {
            println("Api called failed due to SerializationException")
            client.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        }
        catch (error: ConnectTimeoutException)
        {
            println("Api call failed due to ConnectTimeoutException")
            // Connect timeouts, socket timeouts and other I/O errors all become the same wrapped
            // exception type with the original message appended, and a null message appears as the
            // text null.
            val e = InsufficientSpaceException("No Internet Connection: {" + error.message)
            client.errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        }
        catch (error: SocketTimeoutException)
        {
            println("Api call failed due to SocketTimeoutException")
            val e = InsufficientSpaceException("No Internet Connection: {" + error.message)
            client.errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        }
        catch (error: IOException)
        {
            println("Api call failed due to IOException")
            val e = InsufficientSpaceException("No Internet Connection: {" + error.message)
            client.errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        }
        catch(error: Throwable) {
            // Any error not matched above, including unexpected deserialization problems, is
            // logged and returned unchanged as the failure.
            println("Api called failed due to Throwable")
            client.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        }
    }
}
