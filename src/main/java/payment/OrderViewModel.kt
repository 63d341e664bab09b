package payment

import com.valviren.mpp.domain.payment.interactors.PaymentHeaderInteractor

/**
 * Pricing identifiers are fixed at construction and passed to order creation.
 */
class OrderViewModel(
    val sittingId: String,
    val priceId: String,
    val productId: String,
    promoCode: String?,
    voucherCheckCode: String?,
    interactor: PaymentHeaderInteractor
) : PaymentViewModel(interactor, promoCode, voucherCheckCode)
