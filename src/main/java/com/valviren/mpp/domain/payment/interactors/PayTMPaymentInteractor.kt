/*
 * Contract for the PayTM payment flow, with a PaymentMethodType on every call. A request is
 * started to get a PayTM order. It is then completed with a status and verification details to get
 * the Order. Financial failures, technical failures and cancellations are logged separately.
 */
package com.valviren.mpp.domain.payment.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.paytm.PayTMPaymentOrder
import com.valviren.mpp.domain.payment.uimodels.paytm.PayTMVerifyOrderDetails

public interface PayTMPaymentInteractor {
  public suspend fun initialisePaymentRequest(paymentMethodType: PaymentMethodType): ResultWrapper<PayTMPaymentOrder>
  public suspend fun completePaymentRequest(
      paymentMethodType: PaymentMethodType,
      status: OrderStatus,
      payTMVerifyOrderDetails: PayTMVerifyOrderDetails
  ): ResultWrapper<Order>

  /**
   * Financial and technical failures each take a free-text reason, while cancellation takes only
   * the method type.
   */
  public suspend fun logPurchaseFinancialFailure(
      reason: String,
      paymentMethodType: PaymentMethodType
  )

  public suspend fun logPurchaseTechnicalFailure(
      reason: String,
      paymentMethodType: PaymentMethodType
  )

  public suspend fun logCanceledPurchase(paymentMethodType: PaymentMethodType)
}
