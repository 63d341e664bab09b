/*
 * Wraps the payment order API for the current user by building request DTOs for order creation,
 * voucher, PayTM, TordaRia and Stripe payments, sending them through the api client and returning
 * each outcome as a ResultWrapper. Methods that need the user id read it from userIdProvider on
 * every call, and they return an error carrying MSG_UNABLE_TO_GET_USER before any network call if
 * none is available. The OrderDTO from createEmptyOrder carries the ids that the payment methods
 * copy into their requests. getSuccessfulOrder reuses getOrders, and it fails when no paid order
 * matches, because first throws and mapCatching turns that into a failure.
 */
package app.remote.service

import apiclient.ApiErrorType
import apiclient.ApiErrorWithReason
import app.certificate5.OrderPaymentApi
import app.core.model.UserIdProvider
import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeDTO
import com.valviren.mpp.data.dtos.payment.PaymentServiceTypeDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.ActivateConnectCodeRequestDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.ActivateConnectCodeRequestWithMetaDataDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.CreateEmptyOrderRequestDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.PayTMPaymentRequestDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.TordaRiaPaymentRequestDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.StripePaymentRequestDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.VoucherDetailsWrapperDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.VoucherPaymentRequestDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.paytm.PayTMPaymentVerifyRequestDTO
import com.valviren.mpp.data.dtos.payment.responses.OrderDTO
import com.valviren.mpp.domain.core.models.ApiFailure
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toResultWrapper
import com.valviren.mpp.domain.core.models.toResult
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.errors.ValueNotFoundWrapperError
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.domain.payment.uimodels.paytm.PayTMVerifyOrderDetails

class PaymentOrderRepository(
    private val userIdProvider: UserIdProvider,
    private val api: OrderPaymentApi
) {

    /**
     * Lists the user's orders from the results field of the fetch response, and a failed fetch is
     * passed on as ResultWrapper.Error with the same throwable.
     */
    suspend fun getOrders(): ResultWrapper<List<OrderDTO>> {
        val userId = userIdProvider
            .getUserId()
            .getOrElse { return ResultWrapper.Error(Throwable(MSG_UNABLE_TO_GET_USER)) }
        return api.fetchOrders(userId).fold(
            onSuccess = { ResultWrapper.Success(it.results) },
            onFailure = { ResultWrapper.Error(it) }
        )
    }

    /**
     * orderId goes into the userId field, code into sittingId and tordaRiaId into voucher_code. A
     * null metaData sends the plain request, and any map, even an empty one, sends the variant
     * that carries it. The result is whatever api.activateConnectCode returns, with no wrapping
     * here.
     */
    suspend fun activateConnectCode(
        code: String,
        orderId: String,
        tordaRiaId: String,
        metaData: Map<String,String>?
    ) = if(metaData == null)
        api.activateConnectCode(
            ActivateConnectCodeRequestDTO(
                userId = orderId,
                sittingId = code,
                paymentDetails = VoucherDetailsWrapperDTO(
                    voucher_code = tordaRiaId,
                    payment_service = PaymentServiceTypeDTO.VOUCHER
                )
        )) else {api.activateConnectCode(
        ActivateConnectCodeRequestWithMetaDataDTO(
            userId = orderId,
            sittingId = code,
            metaData = metaData,
            paymentDetails = VoucherDetailsWrapperDTO(
                voucher_code = tordaRiaId,
                payment_service = PaymentServiceTypeDTO.VOUCHER
            )
        ))
    }

    suspend fun createEmptyOrder(
        productId: String,
        userId: String,
        priceId: String,
        sittingId: String
    ): ResultWrapper<OrderDTO> {
        val payment = CreateEmptyOrderRequestDTO(
            productId = productId,
            userId = userId,
            priceId = priceId,
            sittingId = sittingId
        )

        return api.createEmptyOrder(payment).toResultWrapper<OrderDTO>()
    }

    /**
     * A failed payment is narrowed so that only an ApiErrorWithReason of type BadRequest becomes
     * ApiFailure with its reason, or an empty string when the reason is null, and every other
     * error comes back unchanged.
     */
    suspend fun voucherPayment(
        orderDetails: OrderDTO,
        voucherCode: String?
    ): ResultWrapper<OrderDTO> {
        val payment = VoucherPaymentRequestDTO(
            orderId = orderDetails.orderId,
            productId = orderDetails.productId,
            priceId = orderDetails.priceId,
            sittingId = orderDetails.sittingId,
            userId = orderDetails.userId,
            voucherCode = voucherCode
        )
        // A refused code (a 400 with its reason) is the API's failure, which the voucher's use case takes for an invalid code.
        return when (val result = api.createPayment(payment).toResultWrapper()) {
            is ResultWrapper.Error -> (result.throwable as? ApiErrorWithReason)?.takeIf { it.type == ApiErrorType.BadRequest }?.let { ApiFailure(it.reason.orEmpty()) } ?: result
            is ResultWrapper.Success -> result
        }
    }

    suspend fun payTMPayment(
        paymentMethodType: PaymentMethodTypeDTO,
        orderDetails: OrderDTO
    ): ResultWrapper<OrderDTO> {
        // Only three method types map to a channel id: PAYTM_WALLET to PPI, PayTM_BHIMUPI to UPI
        // and PayTM_NB to NB. Any other type throws IllegalStateException from error(), so the
        // caller gets an exception rather than a ResultWrapper.Error.
        val paytmType = when (paymentMethodType) {
            PaymentMethodTypeDTO.PAYTM_WALLET -> "PPI"
            PaymentMethodTypeDTO.PayTM_BHIMUPI -> "UPI"
            PaymentMethodTypeDTO.PayTM_NB -> "NB"
            else -> error("Invalid PaymentServiceType provided (${paymentMethodType.name})")
        }
        val payment = PayTMPaymentRequestDTO(
            orderDetails,
            paymentChannelId = paytmType
        )
        return api.createPayment(payment).toResultWrapper()
    }

    /**
     * Builds the verify request from the current user id, the order id, checksum and PayTM order
     * id in verifyOrderDetails, and the status the caller passes.
     */
    suspend fun verifyPayTMPayment(
        orderStatus: OrderStatus,
        verifyOrderDetails: PayTMVerifyOrderDetails
    ): ResultWrapper<OrderDTO> {
        val userId = userIdProvider
            .getUserId()
            .getOrElse { return ResultWrapper.Error(Throwable(MSG_UNABLE_TO_GET_USER)) }
        val payment = PayTMPaymentVerifyRequestDTO(
            userId = userId,
            orderId = verifyOrderDetails.orderId,
            checksum = verifyOrderDetails.checksum,
            paytmOrderId = verifyOrderDetails.payTMOrderId,
            status = orderStatus
        )
        return api.verifyPayTMPayment(payment).toResultWrapper()
    }

    /**
     * walletId is placed in the request's countryCode field, and a null walletId is passed as it
     * is.
     */
    suspend fun tordaRiaPayment(
        paymentMethod: PaymentMethodTypeDTO,
        orderDetails: OrderDTO,
        walletId: String?
    ): ResultWrapper<OrderDTO> {
        // For TordaRia the wallet id is sent as the payment channel id.
        val payment = TordaRiaPaymentRequestDTO(
            orderDTO = orderDetails,
            countryCode = walletId,
            paymentMethod = paymentMethod
        )
        return api.createPayment(payment).toResultWrapper()
    }

    suspend fun stripePayment(
        paymentMethod: PaymentMethodTypeDTO,
        orderDetails: OrderDTO
    ): ResultWrapper<OrderDTO> {
        val payment = StripePaymentRequestDTO(
            orderDTO = orderDetails,
            paymentMethodTypeDTO = paymentMethod
        )
        return api.createPayment(payment).toResultWrapper()
    }

    /** One order of the user's, as the orders endpoint finds it by its id. */
    suspend fun getOrder(orderId: String): ResultWrapper<OrderDTO> {
        val userId = userIdProvider
            .getUserId()
            .getOrElse { return ResultWrapper.Error(Throwable(MSG_UNABLE_TO_GET_USER)) }
        // The endpoint answers with a list and only its first element is used, so an empty list
        // becomes ValueNotFoundWrapperError with "Order not found" instead of a success.
        return api.fetchOrder(userId, orderId).fold(
            onSuccess = { it.results.firstOrNull()?.toSuccess() ?: ValueNotFoundWrapperError(Throwable("Order not found")) },
            onFailure = { ResultWrapper.Error(it) }
        )
    }

    /** The user's paid order of a product for a sitting. */
    suspend fun getSuccessfulOrder(sittingId: String, productId: String): Result<OrderDTO> =
        getOrders().toResult().mapCatching { orders ->
            orders.first { it.status == OrderStatus.SUCCESS && it.sittingId == sittingId && it.productId == productId }
        }

    companion object {
        /**
         * The same message is used by getOrders, verifyPayTMPayment and getOrder when the user id
         * cannot be read.
         */
        private const val MSG_UNABLE_TO_GET_USER = "Unable to get user id"
    }
}
