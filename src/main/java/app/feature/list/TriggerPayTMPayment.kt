/*
 * Payment trigger that carries the method type for a PayTM payment.
 */
package app.feature.list

data class TriggerPayTMPayment(val type: com.valviren.mpp.domain.payment.models.PaymentMethodType) : app.feature.list.PaymentTrigger()
