/*
 * Declares attaching a discount voucher by its code, which returns the applied voucher, and
 * detaching the current voucher.
 */
package com.valviren.mpp.domain.payment.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.uimodels.voucher.DiscountVoucher

interface VoucherPaymentInteractor {

    suspend fun attachVoucher(voucherCode: String): ResultWrapper<DiscountVoucher>

    suspend fun detachVoucher(): ResultWrapper<Unit>
}
