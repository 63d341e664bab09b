/*
 * Wraps order and payment calls that all target the single "/order" path as suspend functions
 * returning Result. Each method first asks the SessionStore for an id token, and a failure there
 * is returned unchanged before any request exists. Otherwise it builds an ApiRequest with an HTTP
 * verb, an API version, a JSON content type and either a body or a header map. It then hands the
 * request to ApiService.process, typed to the response it expects. The methods share no mutable
 * state and need no call order; the verb and version tell the calls on the one path apart.
 */
package app.certificate5

import apiclient.ApiService
import apiclient.ApiVersion
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import app.core.model.SessionStore
import com.valviren.mpp.data.dtos.payment.requestmodels.ActivateConnectCodeRequest
import com.valviren.mpp.data.dtos.payment.requestmodels.BasePaymentRequestDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.CreateEmptyOrderRequestDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.paytm.PayTMPaymentVerifyRequestDTO
import com.valviren.mpp.data.dtos.payment.responses.OrderDTO
import com.valviren.mpp.data.dtos.payment.responses.OrdersResponseDto
import apiclient.ApiRequest

class OrderPaymentApi(
    private val authContext: SessionStore,
    private val client: ApiService
) {

    suspend fun activateConnectCode(
        activateConnectCodeRequest: ActivateConnectCodeRequest
    ): Result<Unit> {
        // getOrElse runs inline, so this return leaves activateConnectCode itself with the token
        // failure, and no request is sent without a token; every method here opens the same way.
        val idToken = authContext.getIdToken().getOrElse { exception ->
            return Result.failure(exception)
        }

        val request = ApiRequest(
            httpMethod = HttpMethod.Post,
            path = "/order",
            apiVersion = ApiVersion.V1_12,
            token = idToken,
            contentType = ContentType.Application.Json,
            body = activateConnectCodeRequest
        )

        // With Unit as the type, success carries no payload and only the outcome from process
        // matters.
        return client.process<Unit>(request)
    }

    suspend fun createEmptyOrder(
        createEmptyOrderRequestDTO: CreateEmptyOrderRequestDTO
    ): Result<OrderDTO> {
        val idToken = authContext.getIdToken().getOrElse { exception ->
            return Result.failure(exception)
        }

        val request = ApiRequest(
            httpMethod = HttpMethod.Post,
            path = "/order",
            apiVersion = ApiVersion.V1_11,
            token = idToken,
            contentType = ContentType.Application.Json,
            body = createEmptyOrderRequestDTO
        )

        return client.process<OrderDTO>(request)
    }

    suspend fun fetchOrder(
        userId: String,
        orderId: String
    ): Result<OrdersResponseDto> {
        val idToken = authContext.getIdToken().getOrElse { exception ->
            return Result.failure(exception)
        }

        // Both ids go into a map that is passed as headers rather than added to the path.
        val queryParams = buildMap {
            put("user_id", userId)
            put("order_id", orderId)
        }

        val request = ApiRequest(
            httpMethod = HttpMethod.Get,
            path = "/order",
            apiVersion = ApiVersion.V1_11,
            token = idToken,
            contentType = ContentType.Application.Json,
            headers = queryParams
        )

        return client.process<OrdersResponseDto>(request)
    }

    suspend fun fetchOrders(
        userId: String
    ): Result<OrdersResponseDto> {
        val idToken = authContext.getIdToken().getOrElse { exception ->
            return Result.failure(exception)
        }

        // Only user_id is set here, which is the one difference from the request fetchOrder
        // builds; both decode the reply as OrdersResponseDto.
        val queryParams = buildMap {
            put("user_id", userId)
        }

        val request = ApiRequest(
            httpMethod = HttpMethod.Get,
            path = "/order",
            apiVersion = ApiVersion.V1_11,
            token = idToken,
            contentType = ContentType.Application.Json,
            headers = queryParams
        )

        return client.process<OrdersResponseDto>(request)
    }

    suspend fun createPayment(
        request: BasePaymentRequestDTO<*>
    ): Result<OrderDTO> {
        val idToken = authContext.getIdToken().getOrElse { exception ->
            return Result.failure(exception)
        }

        // The star projection lets this accept a BasePaymentRequestDTO with any type argument,
        // sent as the JSON body of a PUT.
        val apiRequest = ApiRequest(
            httpMethod = HttpMethod.Put,
            path = "/order",
            apiVersion = ApiVersion.V1_11,
            token = idToken,
            contentType = ContentType.Application.Json,
            body = request
        )

        return client.process<OrderDTO>(apiRequest)
    }

    suspend fun verifyPayTMPayment(
        request: PayTMPaymentVerifyRequestDTO
    ): Result<OrderDTO> {
        val idToken = authContext.getIdToken().getOrElse { exception ->
            return Result.failure(exception)
        }

        // PATCH on the same path separates this verification from createPayment's PUT, and both
        // decode the reply as OrderDTO.
        val apiRequest = ApiRequest(
            httpMethod = HttpMethod.Patch,
            path = "/order",
            apiVersion = ApiVersion.V1_11,
            token = idToken,
            contentType = ContentType.Application.Json,
            body = request
        )

        return client.process<OrderDTO>(apiRequest)
    }
}
