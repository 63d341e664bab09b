/*
 * Decodes a user JSON object with snake_case keys into a type that implements User, so decoded
 * data can be used wherever a User is expected.
 */
package com.valviren.mpp.data.dtos.authentication

import com.valviren.mpp.data.dtos.profiling.MotivationSerializer
import com.valviren.mpp.data.dtos.profiling.MotivationTypeDto
import com.valviren.mpp.domain.core.models.User
import com.valviren.mpp.domain.profiling.models.Motivation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires only user_id and email; any other key may be absent and then defaults to null.
 * The name fields have no SerialName, so their JSON keys are the property names themselves.
 */
@Serializable
data class UserDto(
    @SerialName("user_id")
    override val userId: String,
    val first_name: String? = null,
    val last_name: String? = null,
    val full_name: String? = null,
    override val email: String,
    @SerialName("campaign_utm")
    override val campaignUtm: String? = null,
    @SerialName("country_locale")
    override val countryLocale: String? = null,
    @SerialName("country_sim")
    override val countrySim: String? = null,
    @SerialName("latest_app_version")
    override val latestAppVersion: String? = null,
    @SerialName("latest_device")
    override val deviceName: String? = null,
    @SerialName("device_id")
    override val pushNotificationDeviceId: String? = null,
    @SerialName("motivation")
    @Serializable(with = MotivationSerializer::class)
    val motivationType: MotivationTypeDto? = null,
    override val profiling: Map<String, String>? = null,
) : User {
    /**
     * Recomputed on each read and never serialized: null when no motivation was decoded, otherwise
     * the toMotivation result cast to Motivation.
     */
    override val profilingMotivation: Motivation?
        get() = motivationType?.let { it.toMotivation() as Motivation }
}
