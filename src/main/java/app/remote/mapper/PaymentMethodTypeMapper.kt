/*
 * Maps each domain payment method to its wire constant, one branch per value; the when has no else
 * branch, so a new PaymentMethodType value fails to compile until it is mapped here.
 */
package app.remote.mapper

import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeDTO
import com.valviren.mpp.domain.payment.models.PaymentMethodType

/** The wire form of a payment method, as the order's payment requests send it. */
fun PaymentMethodType.toDTO(): PaymentMethodTypeDTO = when (this) {
    PaymentMethodType.PAYTM_WALLET -> PaymentMethodTypeDTO.PAYTM_WALLET
    PaymentMethodType.PAYTM_BHIMUPI -> PaymentMethodTypeDTO.PayTM_BHIMUPI
    PaymentMethodType.PAYTM_NB -> PaymentMethodTypeDTO.PayTM_NB
    // Several wire constants are spelled differently from their domain names, as this card branch
    // and the two above show, so the mapping cannot be done by name.
    PaymentMethodType.CARD_VM -> PaymentMethodTypeDTO.Stripe_VMC
    PaymentMethodType.GOOGLE_PAY -> PaymentMethodTypeDTO.GOOGLE_PAY
    PaymentMethodType.GOPAY -> PaymentMethodTypeDTO.GOPAY
    PaymentMethodType.DOKUWALLET -> PaymentMethodTypeDTO.DOKUWALLET
    PaymentMethodType.DANAWALLET -> PaymentMethodTypeDTO.DANAWALLET
    PaymentMethodType.OVOID -> PaymentMethodTypeDTO.OVOID
    PaymentMethodType.TORDARIA_TEST -> PaymentMethodTypeDTO.TORDARIA_TEST
    PaymentMethodType.UNKNOWN -> PaymentMethodTypeDTO.UNKNOWN
}
