/*
 * Builds the body of a payment on an existing order, mostly by copying an OrderDTO's ids into the
 * base class's snake_case fields. The secondary constructor fills the nested details from the
 * order and a channel id, fixing the service to PAYTM and carrying over the order's voucher code.
 */
package com.valviren.mpp.data.dtos.payment.requestmodels

import com.valviren.mpp.data.dtos.payment.PaymentServiceTypeDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.paytm.PayTMPaymentDetailsRequestDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.paytm.PayTMPaymentDetailsWrapperRequestDTO
import com.valviren.mpp.data.dtos.payment.responses.OrderDTO
import kotlinx.serialization.Serializable

/** Request body for a PayTM payment on an order, through the channel that the payment method names. */
@Serializable
internal class PayTMPaymentRequestDTO(
    override val order_id: String,
    override val user_id: String,
    override val sitting_id: String,
    override val product_id: String,
    override val product_price_id: String,
    override val payment_details: PayTMPaymentDetailsWrapperRequestDTO
) : BasePaymentRequestDTO<PayTMPaymentDetailsWrapperRequestDTO>() {
    /**
     * Every id comes from the order unchanged, so the request names the same order, user, sitting,
     * product and price the order holds. Only paymentChannelId is new.
     */
    constructor(orderDTO: OrderDTO, paymentChannelId: String) : this(
        order_id = orderDTO.orderId,
        user_id = orderDTO.userId,
        sitting_id = orderDTO.sittingId,
        product_id = orderDTO.productId,
        product_price_id = orderDTO.priceId,
        payment_details = PayTMPaymentDetailsWrapperRequestDTO(
            paytm = PayTMPaymentDetailsRequestDTO(paymentChannelId),
            voucher_code = orderDTO.voucherCode,
            payment_service = PaymentServiceTypeDTO.PAYTM
        )
    )
}
