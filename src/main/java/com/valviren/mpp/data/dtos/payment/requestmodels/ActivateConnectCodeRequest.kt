/*
 * Data a connect-code activation request carries: a user id, a sitting id and voucher payment
 * details.
 */
package com.valviren.mpp.data.dtos.payment.requestmodels

import kotlinx.serialization.Serializable

@Serializable
public sealed interface ActivateConnectCodeRequest {
    public val userId: String
    public val sittingId: String
    public val paymentDetails: VoucherDetailsWrapperDTO
}
