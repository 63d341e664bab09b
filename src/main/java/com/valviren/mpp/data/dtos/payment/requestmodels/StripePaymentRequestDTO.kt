/*
 * Turns an order and an optional payment method into a serializable Stripe payment request. The
 * constructor copies the order's identifiers into the base request fields and nests the payment
 * method, voucher code and service type in a details wrapper.
 */
package com.valviren.mpp.data.dtos.payment.requestmodels

import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeDTO
import com.valviren.mpp.data.dtos.payment.PaymentServiceTypeDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.stripe.StripePaymentDetailsWrapperDto
import com.valviren.mpp.data.dtos.payment.responses.OrderDTO

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The snake_case property names are the serialized keys, so renaming one changes the request body.
 * The discriminator key is set to payment_details, which is also the name of the details property.
 */
@Serializable
@JsonClassDiscriminator("payment_details")
class StripePaymentRequestDTO(
    override val order_id: String,
    override val user_id: String,
    override val sitting_id: String,
    override val product_id: String,
    override val product_price_id: String,
    override val payment_details: StripePaymentDetailsWrapperDto
) : BasePaymentRequestDTO<StripePaymentDetailsWrapperDto>() {
        /**
         * Copies the order's five identifiers unchanged. A null payment method goes into the
         * wrapper as is, and the service type is always STRIPE_V2.
         */
        constructor(
            orderDTO: OrderDTO,
            paymentMethodTypeDTO: PaymentMethodTypeDTO?
        ) : this(
            order_id = orderDTO.orderId,
            user_id = orderDTO.userId,
            sitting_id = orderDTO.sittingId,
            product_id = orderDTO.productId,
            product_price_id = orderDTO.priceId,
            payment_details = StripePaymentDetailsWrapperDto(
                payment_method = paymentMethodTypeDTO,
                voucher_code = orderDTO.voucherCode,
                payment_service = PaymentServiceTypeDTO.STRIPE_V2
            )
        )
}
