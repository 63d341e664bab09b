/*
 * Declares one suspending call that returns device details wrapped in a ResultWrapper.
 */
package com.valviren.mpp.domain.payment.interactors

import com.valviren.mpp.domain.core.models.DeviceInfo
import com.valviren.mpp.domain.core.models.ResultWrapper

interface PaymentErrorInteractor {
    suspend fun getDeviceInfo(): ResultWrapper<DeviceInfo>
}
