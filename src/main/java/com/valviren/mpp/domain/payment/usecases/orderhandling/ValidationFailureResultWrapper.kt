package com.valviren.mpp.domain.payment.usecases.orderhandling

import com.valviren.mpp.domain.core.models.ResultWrapper

/**
 * Error for failures relating to validation, carrying the failure message.
 */
class ValidationFailureResultWrapper(val message: String?) : ResultWrapper.Error(Throwable(message))
