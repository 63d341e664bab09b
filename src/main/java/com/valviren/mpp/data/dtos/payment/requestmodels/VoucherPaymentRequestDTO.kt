/*
 * Serializable voucher payment request holding the order, user, sitting, product and price ids
 * plus nested voucher details, which the secondary constructor builds from a voucher code alone.
 */
package com.valviren.mpp.data.dtos.payment.requestmodels

import com.valviren.mpp.data.dtos.payment.PaymentServiceTypeDTO
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("payment_details")
class VoucherPaymentRequestDTO(
    override val order_id: String,
    override val user_id: String,
    override val sitting_id: String,
    override val product_id: String,
    override val product_price_id: String,
    override val payment_details: VoucherDetailsWrapperDTO
) : BasePaymentRequestDTO<VoucherDetailsWrapperDTO>() {

    /**
     * Maps camelCase arguments onto the fields (priceId becomes product_price_id), fixes the
     * service to VOUCHER, leaves the method null, and passes a null voucherCode through unchanged.
     */
    constructor(
        orderId: String,
        userId: String,
        sittingId: String,
        productId: String,
        priceId: String,
        voucherCode: String?
    ) : this(
        order_id = orderId,
        user_id = userId,
        sitting_id = sittingId,
        product_id = productId,
        product_price_id = priceId,
        payment_details = VoucherDetailsWrapperDTO(
            payment_method = null,
            voucher_code = voucherCode,
            payment_service = PaymentServiceTypeDTO.VOUCHER
        )
    )
}
