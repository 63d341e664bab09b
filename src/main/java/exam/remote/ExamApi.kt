/*
 * Makes three authenticated JSON calls to the exam endpoints of a remote service with Ktor, and
 * each returns a Result instead of throwing. Every method first asks the session store for an ID
 * token and builds an ApiRequest from version, method, path, token and body. ApiService turns that
 * into a request builder, which runs on ApiService's shared HttpClient before the reply is decoded
 * into the expected DTO. Failures are logged through ApiService's errorCallback and returned as
 * Result.failure: network errors are rewrapped, error responses are parsed by ApiService, and the
 * rest pass through unchanged. The methods share no state, so they can be called in any order.
 */
package exam.remote

import io.ktor.client.network.sockets.ConnectTimeoutException as a_2
import io.ktor.client.network.sockets.SocketTimeoutException as b_2
import io.ktor.client.plugins.ClientRequestException as e_2
import io.ktor.client.statement.HttpStatement as l_2
import io.ktor.http.HttpMethod
import io.ktor.http.ContentType
import io.ktor.client.call.body
import io.ktor.util.reflect.typeInfoImpl
import apiclient.ApiService
import apiclient.ApiVersion
import app.di5.TokenNotFoundException
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.kmp.exam.data.dtos.ExamDTO
import com.valviren.kmp.exam.data.dtos.ExamProgressDTO
import com.valviren.kmp.exam.data.network.requests.FinishExamRequestBody
import com.valviren.kmp.exam.data.network.requests.StartTestRequestBody
import com.valviren.kmp.exam.data.network.requests.SubmitResponsesRequestBody
import camera.support.InsufficientSpaceException
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.serialization.SerializationException
import apiclient.ApiRequest
import app.core.model.SessionStore as AuthTokenProvider

/**
 * Keeps no state beyond its two injected collaborators. The session store supplies a token on each
 * call, and ApiService supplies the client, request building, error parsing and error logging.
 */
@Suppress("UseDataClass")
@OptIn(ExperimentalStdlibApi::class)
class ExamApi(
    private val authTokenProvider: AuthTokenProvider,
    private val apiService: ApiService
) {

    /**
     * Sends the start body as a POST to /exam/test under API version V1_14 and decodes the reply
     * as ExamDTO.
     */
    suspend fun startExam(requestBody: StartTestRequestBody): Result<ExamDTO> {
        // A failed token lookup returns that same failure at once, before any request is built and
        // without going through errorCallback. Only exceptions thrown inside the try below are
        // logged.
        val authToken = authTokenProvider.getIdToken().getOrElse { return Result.failure(it) }
        val request = ApiRequest(ApiVersion.V1_14, HttpMethod.Post, "/exam/test", authToken, ContentType.Application.Json, requestBody)
        val httpClient = apiService.httpClient
        println("Started api call")
        return try {
            println("Api call successful")
            // HttpStatement pairs the builder from ApiService.buildRequest with the shared client,
            // and execute performs the request. Whatever buildRequest, execute or body decoding
            // throws falls to the catch clauses below, which are tried in order from the narrowest
            // types down to Throwable.
            val response = l_2(apiService.buildRequest(request), httpClient).execute()
            // typeOf captures the full Kotlin type, so typeInfoImpl can hand the body decoder the
            // Java type, KClass and KType together. The decoded value is then cast to ExamDTO.
            val type = typeOf<ExamDTO>()
            Result.success(response.call.body(typeInfoImpl(type.javaType, ExamDTO::class, type)) as ExamDTO)
        } catch (exception: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            apiService.errorCallback.logNonFatalEvent(null, exception)
            Result.failure(exception)
        } catch (exception: e_2) {
            // Unlike the other branches, the returned failure here is not the caught exception,
            // which is only logged.
            println("Api called failed due to ClientRequestException")
            apiService.errorCallback.logNonFatalEvent(null, exception)
            // The error response is turned into the failure that is returned
            Result.failure(apiService.parseErrorResponse(exception.response))
        } catch (exception: SerializationException) {
            // A reply body that cannot be decoded into the DTO ends up here and is returned as is.
            println("Api called failed due to SerializationException")
            apiService.errorCallback.logNonFatalEvent(null, exception)
            Result.failure(exception)
        } catch (exception: a_2) {
            println("Api call failed due to ConnectTimeoutException")
            // Connect timeouts, socket timeouts and other I/O errors all become the same
            // InsufficientSpaceException with code 21, and that new error, not the caught one, is
            // what gets logged and returned. For example, a timeout with message m yields a
            // failure whose message is the No Internet Connection text followed by m.
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}", 21)
            apiService.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        } catch (exception: b_2) {
            println("Api call failed due to SocketTimeoutException")
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}", 21)
            apiService.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        } catch (exception: IOException) {
            println("Api call failed due to IOException")
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}", 21)
            apiService.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        } catch (exception: Throwable) {
            // Any other exception is logged and returned unchanged, so nothing thrown inside the
            // try escapes the method.
            println("Api called failed due to Throwable")
            apiService.errorCallback.logNonFatalEvent(null, exception)
            Result.failure(exception)
        }
    }

    /**
     * Follows the same flow as startExam, but posts to /exam/test/progress, uses API version V1_13
     * rather than V1_14, and decodes the reply as ExamProgressDTO.
     */
    suspend fun submitResponses(requestBody: SubmitResponsesRequestBody): Result<ExamProgressDTO> {
        val authToken = authTokenProvider.getIdToken().getOrElse { return Result.failure(it) }
        val request = ApiRequest(ApiVersion.V1_13, HttpMethod.Post, "/exam/test/progress", authToken, ContentType.Application.Json, requestBody)
        val httpClient = apiService.httpClient
        println("Started api call")
        return try {
            println("Api call successful")
            val response = l_2(apiService.buildRequest(request), httpClient).execute()
            val type = typeOf<ExamProgressDTO>()
            Result.success(response.call.body(typeInfoImpl(type.javaType, ExamProgressDTO::class, type)) as ExamProgressDTO)
        } catch (exception: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            apiService.errorCallback.logNonFatalEvent(null, exception)
            Result.failure(exception)
        } catch (exception: e_2) {
            println("Api called failed due to ClientRequestException")
            apiService.errorCallback.logNonFatalEvent(null, exception)
            // The error response is turned into the failure that is returned
            Result.failure(apiService.parseErrorResponse(exception.response))
        } catch (exception: SerializationException) {
            println("Api called failed due to SerializationException")
            apiService.errorCallback.logNonFatalEvent(null, exception)
            Result.failure(exception)
        } catch (exception: a_2) {
            println("Api call failed due to ConnectTimeoutException")
            // Only the message of the caught exception is carried into the new error, as the
            // constructor arguments show.
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}", 21)
            apiService.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        } catch (exception: b_2) {
            println("Api call failed due to SocketTimeoutException")
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}", 21)
            apiService.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        } catch (exception: IOException) {
            println("Api call failed due to IOException")
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}", 21)
            apiService.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        } catch (exception: Throwable) {
            println("Api called failed due to Throwable")
            apiService.errorCallback.logNonFatalEvent(null, exception)
            Result.failure(exception)
        }
    }

    /**
     * Uses the same /exam/test path as startExam but with HttpMethod.Put in place of HttpMethod.Post. The two calls
     * therefore differ only in that argument and in the body they send.
     */
    suspend fun finishExam(requestBody: FinishExamRequestBody): Result<SittingDto> {
        val authToken = authTokenProvider.getIdToken().getOrElse { return Result.failure(it) }
        // The reply is decoded as SittingDto, so the same path yields a different DTO for this PUT
        // than for the POST in startExam.
        val request = ApiRequest(ApiVersion.V1_14, HttpMethod.Put, "/exam/test", authToken, ContentType.Application.Json, requestBody)
        val httpClient = apiService.httpClient
        println("Started api call")
        return try {
            println("Api call successful")
            val response = l_2(apiService.buildRequest(request), httpClient).execute()
            val type = typeOf<SittingDto>()
            Result.success(response.call.body(typeInfoImpl(type.javaType, SittingDto::class, type)) as SittingDto)
        } catch (exception: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            apiService.errorCallback.logNonFatalEvent(null, exception)
            Result.failure(exception)
        } catch (exception: e_2) {
            println("Api called failed due to ClientRequestException")
            apiService.errorCallback.logNonFatalEvent(null, exception)
            // The error response is turned into the failure that is returned
            Result.failure(apiService.parseErrorResponse(exception.response))
        } catch (exception: SerializationException) {
            println("Api called failed due to SerializationException")
            apiService.errorCallback.logNonFatalEvent(null, exception)
            Result.failure(exception)
        } catch (exception: a_2) {
            println("Api call failed due to ConnectTimeoutException")
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}", 21)
            apiService.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        } catch (exception: b_2) {
            println("Api call failed due to SocketTimeoutException")
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}", 21)
            apiService.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        } catch (exception: IOException) {
            println("Api call failed due to IOException")
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}", 21)
            apiService.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        } catch (exception: Throwable) {
            println("Api called failed due to Throwable")
            apiService.errorCallback.logNonFatalEvent(null, exception)
            Result.failure(exception)
        }
    }

}
