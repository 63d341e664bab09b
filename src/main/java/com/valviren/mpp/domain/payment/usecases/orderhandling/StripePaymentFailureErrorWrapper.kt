package com.valviren.mpp.domain.payment.usecases.orderhandling

import com.valviren.mpp.domain.core.models.ResultWrapper

/**
 * Stripe payment failed to be processed.
 */
class StripePaymentFailureErrorWrapper(throwable: Throwable) : ResultWrapper.Error(throwable)
