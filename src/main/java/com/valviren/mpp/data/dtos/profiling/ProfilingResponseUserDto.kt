/*
 * Serializable holder of level and motivation as plain strings; either field left out of the input
 * decodes as null.
 */
package com.valviren.mpp.data.dtos.profiling

import kotlinx.serialization.Serializable

@Serializable
data class ProfilingResponseUserDto(
    val level: String? = null,
    val motivation: String? = null,
)
