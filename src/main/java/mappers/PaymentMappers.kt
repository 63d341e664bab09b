/*
 * Converts the payment catalog's wire types into domain types. One mapper handles the payment
 * method and one handles the service that processes it. Each is an exhaustive when with no else
 * branch, so a new wire constant must be mapped before the code compiles.
 */
package mappers

import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeDTO
import com.valviren.mpp.data.dtos.payment.PaymentServiceTypeDTO
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType

/** The payment method that the catalog's method type names. */
internal fun PaymentMethodTypeDTO.toPaymentMethodType(): PaymentMethodType = when (this) {
    PaymentMethodTypeDTO.GOOGLE_PAY -> PaymentMethodType.GOOGLE_PAY
    PaymentMethodTypeDTO.PAYTM_WALLET -> PaymentMethodType.PAYTM_WALLET
    // The mixed-case wire names PayTM_BHIMUPI and PayTM_NB map to upper-case domain names.
    PaymentMethodTypeDTO.PayTM_BHIMUPI -> PaymentMethodType.PAYTM_BHIMUPI
    PaymentMethodTypeDTO.PayTM_NB -> PaymentMethodType.PAYTM_NB
    // Stripe_VMC becomes CARD_VM with no Stripe prefix. The service is carried separately by
    // toPaymentServiceType.
    PaymentMethodTypeDTO.Stripe_VMC -> PaymentMethodType.CARD_VM
    PaymentMethodTypeDTO.GOPAY -> PaymentMethodType.GOPAY
    PaymentMethodTypeDTO.DOKUWALLET -> PaymentMethodType.DOKUWALLET
    PaymentMethodTypeDTO.DANAWALLET -> PaymentMethodType.DANAWALLET
    PaymentMethodTypeDTO.OVOID -> PaymentMethodType.OVOID
    PaymentMethodTypeDTO.TORDARIA_TEST -> PaymentMethodType.TORDARIA_TEST
    // UNKNOWN passes through unchanged instead of throwing, so callers must handle it themselves.
    PaymentMethodTypeDTO.UNKNOWN -> PaymentMethodType.UNKNOWN
}

/** The payment service that takes the catalog's method. */
internal fun PaymentServiceTypeDTO.toPaymentServiceType(): PaymentServiceType = when (this) {
    // STRIPE_V2 becomes plain STRIPE, so the domain value does not keep the V2 suffix.
    PaymentServiceTypeDTO.STRIPE_V2 -> PaymentServiceType.STRIPE
    PaymentServiceTypeDTO.PAYTM -> PaymentServiceType.PAYTM
    PaymentServiceTypeDTO.VOUCHER -> PaymentServiceType.VOUCHER
    PaymentServiceTypeDTO.PAYMENT_WALL -> PaymentServiceType.PAYMENT_WALL
    PaymentServiceTypeDTO.UNKNOWN -> PaymentServiceType.UNKNOWN
}
