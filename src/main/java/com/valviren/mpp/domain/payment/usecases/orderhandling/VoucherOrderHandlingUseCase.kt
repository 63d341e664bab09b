/*
 * Declares suspend operations to attach a voucher code, which yields a DiscountVoucher, and to
 * detach it, each wrapped in ResultWrapper.
 */
package com.valviren.mpp.domain.payment.usecases.orderhandling

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.uimodels.voucher.DiscountVoucher

internal interface VoucherOrderHandlingUseCase {

    suspend fun attachVoucherCode(voucherCode: String): ResultWrapper<DiscountVoucher>

    suspend fun detachVoucherCode(): ResultWrapper<Unit>
}
