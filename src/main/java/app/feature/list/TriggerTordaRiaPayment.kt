/*
 * Payment trigger that carries the method type for a TordaRia payment.
 */
package app.feature.list

data class TriggerTordaRiaPayment(val methodType: com.valviren.mpp.domain.payment.models.PaymentMethodType) : app.feature.list.PaymentTrigger()
