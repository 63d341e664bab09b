/*
 * Posts a sitting-scoring request and returns the scored sitting as a Result. scoreSitting gets an
 * ID token from the session store and builds a JSON POST to /exam/score. It runs that request
 * through the ApiService's HTTP client and deserializes the body into a SittingDto. Each exception
 * thrown inside the try is logged through the client's error callback and returned as a failure:
 * timeouts and I/O errors are rewrapped, client errors are parsed from the response, and the rest
 * keep their type.
 */
package app.certificate5

import app.core.model.SessionStore
import app.di5.TokenNotFoundException
import app.services.FirebaseAuthRepository
import apiclient.ApiRequest
import apiclient.ApiService
import apiclient.ApiVersion
import camera.support.InsufficientSpaceException
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.data.dtos.sittings.MockedScoredSittingRequestDto
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import java.io.IOException
import kotlinx.serialization.SerializationException

/**
 * Both dependencies are injected, and tokenSource must actually be a FirebaseAuthRepository
 * whenever scoreSitting runs.
 */
class SittingScoreRepository(private val tokenSource: SessionStore,
                             private val client: ApiService
)
{
    suspend fun scoreSitting(payload: MockedScoredSittingRequestDto): Result<SittingDto>
    {
        // The cast sits outside the try block, so a store of another type throws
        // ClassCastException to the caller instead of becoming a failed Result.
        val firebaseAuthRepository = tokenSource as FirebaseAuthRepository
        // A failed token lookup is returned as-is, without logging or reporting
        val token = firebaseAuthRepository.getIdToken().getOrElse { return Result.failure(it) }

        val apiRequest = ApiRequest(ApiVersion.DEV, HttpMethod.Post, "/exam/score", token, ContentType.Application.Json, payload)

        println("Started api call")
        return try{
            println("Api call successful")
            // buildRequest produces the request builder and execute performs the call, so
            // exceptions from building, sending or receiving all land in the catches below.
            val response = HttpStatement(client.buildRequest(apiRequest), client.httpClient).execute()

            // Deserialization happens here inside the try, so a body that does not match
            // SittingDto surfaces through the SerializationException catch rather than escaping.
            val result: SittingDto = response.body()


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
            // Ktor raises this for 4xx responses when response validation is on; the original is
            // logged, but the failure carries whatever parseErrorResponse builds from the error
            // body.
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
            // The two timeout catches come before the general IOException one and, like it, rewrap
            // the error; a null message becomes the text null in the concatenation, and only the
            // wrapped exception is logged.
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
            println("Api called failed due to Throwable")
            client.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        }
    }

}
