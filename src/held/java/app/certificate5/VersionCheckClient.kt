package app.certificate5

import app.di5.TokenNotFoundException
import apiclient.ApiService
import apiclient.ApiVersion
import camera.support.InsufficientSpaceException
import com.valviren.mpp.data.dtos.authentication.AppVersionCheckResponseDto
import kotlinx.serialization.SerializationException
import java.io.IOException
import kotlin.reflect.typeOf

class VersionCheckClient(private val client: ApiService) {

    suspend fun checkVersion(): Result<AppVersionCheckResponseDto> {
        val request = ApiRequest(ApiVersion.V1_11, Np.w_2.b, "/check/versions", contentType = Np.d_2.a)
        val httpClient = client.httpClient
        println("Started api call")
        return try {
            // Logged before the request runs, so it appears even when the call then fails.
            println("Api call successful")
            val response = Kp.l_2(client.buildRequest(request), httpClient).c()
            val type = typeOf<AppVersionCheckResponseDto>()
            val body = response.b().a(lp.d_2.y(ar.z_2.A(type), AppVersionCheckResponseDto::class, type))
            // A null body fails this cast and is handled by the Throwable branch.
            Result.success(body as AppVersionCheckResponseDto)
        } catch (e: TokenNotFoundException) {
            println("Api called failed due to TokenNotFoundException")
            client.errorCallback.onError(e)
            Result.failure(e)
        } catch (e: Ep.e_2) {
            println("Api called failed due to ClientRequestException")
            client.errorCallback.onError(e)
            // The caller gets the error built from the response, while the callback still gets the
            // raw request exception.
            Result.failure(client.errorFromResponse(e.a))
        } catch (e: SerializationException) {
            println("Api called failed due to SerializationException")
            client.errorCallback.onError(e)
            Result.failure(e)
        } catch (e: Dp.a_2) {
            println("Api call failed due to ConnectTimeoutException")
            // Connect timeouts, socket timeouts and other IO failures all become the same
            // exception with code 21, so callers cannot tell them apart.
            val err = InsufficientSpaceException("No Internet Connection: {${e.message}", 21)
            client.errorCallback.onError(err)
            Result.failure(err)
        } catch (e: Dp.b_2) {
            println("Api call failed due to SocketTimeoutException")
            val err = InsufficientSpaceException("No Internet Connection: {${e.message}", 21)
            client.errorCallback.onError(err)
            Result.failure(err)
        } catch (e: IOException) {
            println("Api call failed due to IOException")
            val err = InsufficientSpaceException("No Internet Connection: {${e.message}", 21)
            client.errorCallback.onError(err)
            Result.failure(err)
        } catch (e: Throwable) {
            println("Api called failed due to Throwable")
            client.errorCallback.onError(e)
            Result.failure(e)
        }
    }
}
