/*
 * Serializable payload pairing a user id with a level and a motivation.
 */
package com.valviren.mpp.data.dtos.profiling

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * userId is written under the key user_id; level and motivation go through the given custom
 * serializers.
 */
@Serializable
data class UpdateProfilingRequestDto(
    @SerialName("user_id")
    val userId: String,
    @Serializable(with = LevelSerializer::class)
    val level: LevelDto,
    @Serializable(with = MotivationSerializer::class)
    val motivation: MotivationTypeDto,
)
