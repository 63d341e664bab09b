/*
 * Read-only app version, device details, email and user id, all non-null strings.
 */
package com.valviren.mpp.domain.core.models

interface DeviceInfo {
    val appVersionCode: String
    val appVersionName: String
    val device: String
    val deviceManufacturer: String
    val deviceModel: String
    val deviceProductName: String
    val deviceVersion: String
    val email: String
    val userId: String
}
