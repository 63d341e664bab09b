/*
 * Subtype of Order that adds no members of its own.
 */
package com.valviren.mpp.domain.payment.models.gpay

import com.valviren.mpp.domain.payment.models.Order

interface GPayPaymentOrder : Order {
}
