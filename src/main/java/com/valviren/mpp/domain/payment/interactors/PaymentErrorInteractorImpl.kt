/*
 * Implements PaymentErrorInteractor by handing getDeviceInfo to the injected DeviceInfoProvider
 * and returning its success or error result unchanged.
 */
package com.valviren.mpp.domain.payment.interactors

import com.valviren.mpp.domain.core.models.DeviceInfo
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.usecases.DeviceInfoProvider

class PaymentErrorInteractorImpl(
    private val deviceInfoProvider: DeviceInfoProvider
) : PaymentErrorInteractor {

    override suspend fun getDeviceInfo(): ResultWrapper<DeviceInfo> {
        return deviceInfoProvider.getDeviceInfo()
    }
}
