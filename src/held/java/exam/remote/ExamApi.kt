package exam.remote

import Dp.a_2
import Dp.b_2
import Ep.e_2
import Kp.l_2
import Np.w_2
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
import retake.ApiRequest
import token.AuthTokenProvider

@Suppress("UseDataClass")
@OptIn(ExperimentalStdlibApi::class)
class ExamApi(
    private val authTokenProvider: AuthTokenProvider,
    private val apiService: ApiService
) {

    /**
     * Opens a test with a POST to /exam/test on API version V1_14. Every outcome is returned as a
     * Result and nothing is thrown, so callers only need to check success or failure.
     */
    suspend fun startExam(requestBody: StartTestRequestBody): Result<ExamDTO> {
        // A missing token ends the call here with that failure as it is, before any request is
        // built, and it is not reported to the error reporter.
        val authToken = authTokenProvider.getAuthToken().getOrElse { return Result.failure(it) }
        val request = ApiRequest(ApiVersion.V1_14, w_2.c, "/exam/test", authToken, Np.d_2.a, requestBody)
        val httpClient = apiService.httpClient
        println("Started api call")
        return try {
            println("Api call successful")
            val response = l_2(apiService.buildRequest(request), httpClient).c()
            val type = typeOf<ExamDTO>()
            // typeOf keeps the full Kotlin type, which is passed together with its Java type and
            // class so the body can be decoded as ExamDTO. The cast assumes the decoder returns
            // that type; a mismatch would land in the Throwable branch.
            Result.success(response.b().a(lp.d_2.y(type.javaType, ExamDTO::class, type)) as ExamDTO)
        } catch (exception: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            apiService.errorReporter.report(exception)
            Result.failure(exception)
        } catch (exception: e_2) {
            println("Api called failed due to ClientRequestException")
            apiService.errorReporter.report(exception)
            // The error response is turned into the failure that is returned
            Result.failure(apiService.parseError(exception.a))
        } catch (exception: SerializationException) {
            println("Api called failed due to SerializationException")
            apiService.errorReporter.report(exception)
            Result.failure(exception)
        } catch (exception: a_2) {
            println("Api call failed due to ConnectTimeoutException")
            // The three network-level failures all become the same InsufficientSpaceException with
            // code 21 and the original message appended. Callers can therefore treat connect
            // timeouts, socket timeouts and other IO errors as one case.
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}", 21)
            apiService.errorReporter.report(error)
            Result.failure(error)
        } catch (exception: b_2) {
            println("Api call failed due to SocketTimeoutException")
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}", 21)
            apiService.errorReporter.report(error)
            Result.failure(error)
        } catch (exception: IOException) {
            println("Api call failed due to IOException")
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}", 21)
            apiService.errorReporter.report(error)
            Result.failure(error)
        } catch (exception: Throwable) {
            println("Api called failed due to Throwable")
            apiService.errorReporter.report(exception)
            Result.failure(exception)
        }
    }

    suspend fun submitResponses(requestBody: SubmitResponsesRequestBody): Result<ExamProgressDTO> {
        // As in startExam, a missing token returns early without being reported.
        val authToken = authTokenProvider.getAuthToken().getOrElse { return Result.failure(it) }
        // This call uses version V1_13, while the other two calls in this class use V1_14.
        val request = ApiRequest(ApiVersion.V1_13, w_2.c, "/exam/test/progress", authToken, Np.d_2.a, requestBody)
        val httpClient = apiService.httpClient
        println("Started api call")
        return try {
            println("Api call successful")
            val response = l_2(apiService.buildRequest(request), httpClient).c()
            val type = typeOf<ExamProgressDTO>()
            // Decodes the body as ExamProgressDTO in the same way startExam decodes ExamDTO.
            Result.success(response.b().a(lp.d_2.y(type.javaType, ExamProgressDTO::class, type)) as ExamProgressDTO)
        } catch (exception: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            apiService.errorReporter.report(exception)
            Result.failure(exception)
        } catch (exception: e_2) {
            println("Api called failed due to ClientRequestException")
            apiService.errorReporter.report(exception)
            // The error response is turned into the failure that is returned
            Result.failure(apiService.parseError(exception.a))
        } catch (exception: SerializationException) {
            println("Api called failed due to SerializationException")
            apiService.errorReporter.report(exception)
            Result.failure(exception)
        } catch (exception: a_2) {
            println("Api call failed due to ConnectTimeoutException")
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}", 21)
            apiService.errorReporter.report(error)
            Result.failure(error)
        } catch (exception: b_2) {
            println("Api call failed due to SocketTimeoutException")
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}", 21)
            apiService.errorReporter.report(error)
            Result.failure(error)
        } catch (exception: IOException) {
            println("Api call failed due to IOException")
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}", 21)
            apiService.errorReporter.report(error)
            Result.failure(error)
        } catch (exception: Throwable) {
            println("Api called failed due to Throwable")
            apiService.errorReporter.report(exception)
            Result.failure(exception)
        }
    }

    /**
     * Uses the same /exam/test path as startExam but with w_2.d in place of w_2.c. The two calls
     * therefore differ only in that argument and in the body they send.
     */
    suspend fun finishExam(requestBody: FinishExamRequestBody): Result<SittingDto> {
        val authToken = authTokenProvider.getAuthToken().getOrElse { return Result.failure(it) }
        val request = ApiRequest(ApiVersion.V1_14, w_2.d, "/exam/test", authToken, Np.d_2.a, requestBody)
        val httpClient = apiService.httpClient
        println("Started api call")
        return try {
            println("Api call successful")
            val response = l_2(apiService.buildRequest(request), httpClient).c()
            val type = typeOf<SittingDto>()
            // The response is decoded as SittingDto instead of an exam type; the error handling
            // below is the same as in the other two calls.
            Result.success(response.b().a(lp.d_2.y(type.javaType, SittingDto::class, type)) as SittingDto)
        } catch (exception: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            apiService.errorReporter.report(exception)
            Result.failure(exception)
        } catch (exception: e_2) {
            println("Api called failed due to ClientRequestException")
            apiService.errorReporter.report(exception)
            // The error response is turned into the failure that is returned
            Result.failure(apiService.parseError(exception.a))
        } catch (exception: SerializationException) {
            println("Api called failed due to SerializationException")
            apiService.errorReporter.report(exception)
            Result.failure(exception)
        } catch (exception: a_2) {
            println("Api call failed due to ConnectTimeoutException")
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}", 21)
            apiService.errorReporter.report(error)
            Result.failure(error)
        } catch (exception: b_2) {
            println("Api call failed due to SocketTimeoutException")
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}", 21)
            apiService.errorReporter.report(error)
            Result.failure(error)
        } catch (exception: IOException) {
            println("Api call failed due to IOException")
            val error = InsufficientSpaceException("No Internet Connection: {${exception.message}", 21)
            apiService.errorReporter.report(error)
            Result.failure(error)
        } catch (exception: Throwable) {
            println("Api called failed due to Throwable")
            apiService.errorReporter.report(exception)
            Result.failure(exception)
        }
    }

}
