/*
 * Request body holding a user's email, optional names, and device, app-version, campaign and
 * country details, written under snake_case JSON keys. A secondary constructor builds it from an
 * email plus UserAttributes.
 */
package com.valviren.mpp.data.dtos.authentication

import com.valviren.mpp.domain.authentication.models.UserAttributes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("ConstructorParameterNaming")
@Serializable
data class CreateUserDto(
    val email: String,
    @SerialName("first_name")
    val firstName: String? = null,
    @SerialName("last_name")
    val lastName: String? = null,
    @SerialName("full_name")
    val fullName: String? = null,
    @SerialName("campaign_utm")
    val campaignUtm: String?,
    @SerialName("device_id")
    val pushDeviceId: String?,
    @SerialName("latest_app_version")
    val latestAppVersion: String?,
    @SerialName("latest_device")
    val latestDevice: String?,
    @SerialName("country_locale")
    val countryLocale: String?,
    @SerialName("country_sim")
    val countrySim: String?,
) {
    /**
     * Copies each UserAttributes value into its matching field; the three name fields are not
     * passed, so they keep their null defaults.
     */
    constructor(
        email: String,
        userAttributes: UserAttributes
    ) : this(
        email = email,
        campaignUtm = userAttributes.attributionCampaignData,
        pushDeviceId = userAttributes.pushNotificationDeviceId,
        latestAppVersion = userAttributes.appVersion,
        latestDevice = userAttributes.deviceName,
        countryLocale = userAttributes.countryLocale,
        countrySim = userAttributes.countrySim,
    )
}
