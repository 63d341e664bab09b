/*
 * A PayTM state that carries the PayTM order details for a started payment.
 */
package app.payment.paytm

import com.valviren.mpp.domain.payment.models.paytm.PayTMOrderDetails

class PayTMOrderState(
    val orderParams: PayTMOrderDetails
) : PayTMState()
