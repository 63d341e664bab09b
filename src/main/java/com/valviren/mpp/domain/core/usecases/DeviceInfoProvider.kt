/*
 * Declares fetching device info wrapped in ResultWrapper, and a readable device name returned as a
 * plain string.
 */
package com.valviren.mpp.domain.core.usecases

import com.valviren.mpp.domain.core.models.DeviceInfo
import com.valviren.mpp.domain.core.models.ResultWrapper

interface DeviceInfoProvider {
    suspend fun getDeviceInfo(): ResultWrapper<DeviceInfo>
    suspend fun getReadableDeviceName(): String
}
