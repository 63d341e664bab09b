/*
 * Profiling response that exposes the domain Profiling view by reading level and motivation from
 * the nested user object on each access.
 */
package com.valviren.mpp.data.dtos.profiling

import com.valviren.mpp.domain.profiling.models.Profiling
import kotlinx.serialization.Serializable

@Serializable
data class ProfilingResponseDto(
    val user: ProfilingResponseUserDto
) : Profiling {
    override val level: String?
        get() = user.level
    override val motivation: String?
        get() = user.motivation
}
