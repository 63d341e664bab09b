package com.valviren.mpp.domain.authentication.models

/**
 * Represents a set of attributes associated to the user.
 */
data class UserAttributes(
    val countryLocale: String? = null,
    val countrySim: String? = null,
    val appVersion: String? = null,
    val attributionCampaignData: String? = null,
    val deviceName: String? = null,
    val pushNotificationDeviceId: String? = null
)
