package com.valviren.mpp.domain.payment.results

import com.valviren.mpp.domain.core.models.ResultWrapper

/**
 * [ResultWrapper.Error] for a wrong voucher code.
 */
class InvalidVoucherCodeResult : ResultWrapper.Error(Exception("Invalid voucher code provided."))
