/*
 * Sends certificate requests to the backend's /certificate endpoint, using an ID token from the
 * session store on each call. Generating builds a multipart form from the request's non-null
 * fields plus an optional PNG signature read from disk. It posts that form, then returns either
 * the decoded response or a caught error as a Result, logging errors through the API service's
 * error callback. Fetching sends the user, sitting and product IDs as headers and hands the
 * request to the API service's executeWithClient together with a file cache. Both methods return
 * the token lookup's failure straight away if no token can be obtained.
 */
package app.certificate5

import apiclient.ApiRequest
import app.di5.TokenNotFoundException
import com.valviren.mpp.data.dtos.certificate.GenerateCertificateRequestDto
import com.valviren.mpp.data.dtos.certificate.GetCertificateRequestDto
import com.valviren.mpp.data.dtos.certificate.response.GenerateCertificateResponseDTO
import camera.support.InsufficientSpaceException
import app.filecache.FileCache
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.request
import io.ktor.http.ContentDisposition
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import java.io.File
import java.io.IOException
import kotlinx.serialization.SerializationException
import apiclient.ApiService
import apiclient.ApiVersion
import app.core.model.SessionStore

class CertificateService(
    private val tokenProvider: SessionStore,
    private val client: ApiService
) {

    companion object {
        private const val CERTIFICATE_PATH = "/certificate"
    }

    /**
     * Generate a certificate
     *
     * @param request the request object (multipart form data)
     * @return a [Result] holding the [GenerateCertificateResponseDTO] or the failure
     */
    suspend fun generateCertificate(
        request: GenerateCertificateRequestDto
    ): Result<GenerateCertificateResponseDTO> {
        // getOrElse returns the token failure before any file is read or network call is made.
        val token = tokenProvider.getIdToken().getOrElse { return Result.failure(it) }
        // The signature file is read here, outside the try block below, so anything this read
        // throws reaches the caller rather than becoming a failed Result; a null imagePath simply
        // leaves the signature part out.
        val imageBytes = request.imagePath?.let { attributes.readBytes(it) }

        val body = MultiPartFormDataContent(
            formData {
                // Each text part is appended only when its field is non-null, so a null field is
                // left out of the form entirely instead of being sent as an empty value.
                request.userId?.let {
                    append("user_id", it)
                }
                request.cefrScore?.let {
                    append("cefr_score", it)
                }
                request.firstName?.let {
                    append("first_name", it)
                }
                request.lastName?.let {
                    append("last_name", it)
                }
                request.userResponse?.let {
                    append("user_response", it)
                }
                request.productId?.let {
                    append("product_id", it)
                }
                request.email?.let {
                    append("email", it)
                }
                // The signature part is declared as image/png, and its filename is the last
                // segment of imagePath, so "/tmp/sig.png" is sent as "sig.png".
                imageBytes?.let { bytes ->
                    append(
                        key = "signature",
                        value = bytes,
                        headers = Headers.build {
                            append(HttpHeaders.ContentType, "image/png")
                            request.imagePath?.let { path ->
                                append(
                                    HttpHeaders.ContentDisposition,
                                    ContentDisposition.File.withParameter(
                                        ContentDisposition.Parameters.FileName,
                                        File(path).name
                                    ).toString()
                                )
                            }
                        }
                    )
                }
                request.sittingId?.let {
                    append("sitting_id", it)
                }
            }
        )

        // The multipart form is sent as a version 1.12 POST, and the content type matches the body
        // built above.
        val apiRequest = ApiRequest(
            apiVersion = ApiVersion.V1_12,
            httpMethod = HttpMethod.Post,
            path = CERTIFICATE_PATH,
            token = token,
            contentType = ContentType.MultiPart.FormData,
            body = body,
        )
        val httpClient = client.httpClient
        println("Started api call")
        return try {
            println("Api call successful")
            // buildRequest turns the ApiRequest into request settings for the shared client, and
            // the body is then deserialized into the response DTO; a body that cannot be decoded
            // lands in the SerializationException branch.
            val response = httpClient.request(client.buildRequest(apiRequest))
            Result.success(response.body<GenerateCertificateResponseDTO>())
        } catch (e: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            client.errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        } catch (e: ClientRequestException) {
            println("Api called failed due to ClientRequestException")
            client.errorCallback.logNonFatalEvent(null, e)
            // For a client-error response, the original exception is logged, but the Result
            // carries whatever parseErrorResponse builds from the response body.
            Result.failure(client.parseErrorResponse(e.response))
        } catch (e: SerializationException) {
            println("Api called failed due to SerializationException")
            client.errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        } catch (e: ConnectTimeoutException) {
            println("Api call failed due to ConnectTimeoutException")
            // All three network failures are handled identically and differ only in the console
            // message; the braces are literal, so a message "timeout" becomes "No Internet
            // Connection: {timeout}".
            val error = InsufficientSpaceException("No Internet Connection: {${e.message}}")
            client.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        } catch (e: SocketTimeoutException) {
            println("Api call failed due to SocketTimeoutException")
            val error = InsufficientSpaceException("No Internet Connection: {${e.message}}")
            client.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        } catch (e: IOException) {
            println("Api call failed due to IOException")
            val error = InsufficientSpaceException("No Internet Connection: {${e.message}}")
            client.errorCallback.logNonFatalEvent(null, error)
            Result.failure(error)
        } catch (e: Throwable) {
            // Any other throwable is logged and returned unchanged as the failure.
            println("Api called failed due to Throwable")
            client.errorCallback.logNonFatalEvent(null, e)
            Result.failure(e)
        }
    }

    /**
     * Get a certificate by ID
     *
     * @param certificateId the ID of the certificate
     * @param request the request object (query parameters)
     * @return a [Result] of the call
     */
    suspend fun fetchCertificate(
        certificateId: String,
        request: GetCertificateRequestDto,
    ): Result<String> {
        val token = tokenProvider.getIdToken().getOrElse { return Result.failure(it) }

        val apiRequest = ApiRequest(
            apiVersion = ApiVersion.V1_12,
            httpMethod = HttpMethod.Get,
            path = CERTIFICATE_PATH,
            token = token,
            contentType = ContentType.Application.Json,
            headers = buildMap {
                // The three DTO values travel as request headers under these names, not as query
                // parameters.
                put("user_id", request.userId)
                put("sitting_id", request.sittingId)
                put("product_id", request.productId)
            },
        )
        // certificateId is passed as the token argument, and a new FileCache is created on each
        // call; on success, map replaces the call's value with certificateId, so the caller gets
        // back the ID it supplied.
        return client.executeWithClient(
            request = apiRequest,
            token = certificateId,
            interception = FileCache(),
            httpClient = client.httpClient,
        ).map { certificateId }
    }

    /**
     * This cache instance is used only to read signature bytes in generateCertificate.
     */
    private val attributes = FileCache()

}
