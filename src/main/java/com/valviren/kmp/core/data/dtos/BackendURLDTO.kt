package com.valviren.kmp.core.data.dtos

import kotlinx.serialization.Serializable

/**
 * The backend's base URL; the API version and the path are appended to it.
 */
@Serializable
data class BackendURLDTO(
    val baseUrl: String,
)
