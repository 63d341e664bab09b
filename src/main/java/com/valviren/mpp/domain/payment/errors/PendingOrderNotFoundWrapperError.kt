/*
 * Error for when no local pending order exists to complete, with the caller's context put into the
 * message.
 */
package com.valviren.mpp.domain.payment.errors

import com.valviren.mpp.domain.core.errors.ValueNotFoundWrapperError

class PendingOrderNotFoundWrapperError(requestContextDescription: String) :
  ValueNotFoundWrapperError(
      Throwable("No LOCAL order available to complete $requestContextDescription.")
  )
