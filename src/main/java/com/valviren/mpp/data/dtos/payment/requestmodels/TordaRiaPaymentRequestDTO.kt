package com.valviren.mpp.data.dtos.payment.requestmodels

import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeDTO
import com.valviren.mpp.data.dtos.payment.PaymentServiceTypeDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.tordaria.TordaRiaPaymentDetailsRequestDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.tordaria.TordaRiaPaymentDetailsWrapperRequestDTO
import com.valviren.mpp.data.dtos.payment.responses.OrderDTO

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Request body for a TordaRia payment, built from an order. The snake_case property names are
 * the serialized field names, so renaming one changes the request the service receives.
 */
@Serializable
@JsonClassDiscriminator("payment_details")
internal class TordaRiaPaymentRequestDTO(
    override val order_id: String,
    override val user_id: String,
    override val sitting_id: String,
    override val product_id: String,
    override val product_price_id: String,
    override val payment_details: TordaRiaPaymentDetailsWrapperRequestDTO
) : BasePaymentRequestDTO<TordaRiaPaymentDetailsWrapperRequestDTO>() {
        /**
         * Copies the order's identifiers and voucher code. The country code may be null and is
         * passed on unchanged to the TordaRia details. The service type is always PAYMENT_WALL.
         */
        constructor(
            orderDTO: OrderDTO,
            countryCode: String?,
            paymentMethod: PaymentMethodTypeDTO
        ) : this(
            order_id = orderDTO.orderId,
            user_id = orderDTO.userId,
            sitting_id = orderDTO.sittingId,
            product_id = orderDTO.productId,
            product_price_id = orderDTO.priceId,
            payment_details = TordaRiaPaymentDetailsWrapperRequestDTO(
                payment_method = paymentMethod,
                voucher_code = orderDTO.voucherCode,
                payment_service = PaymentServiceTypeDTO.PAYMENT_WALL,
                TordaRiaPaymentDetailsRequestDTO(countryCode)
            )
        )
}
