package com.valviren.kmp.core.data.dtos

import kotlinx.serialization.Serializable

/**
 * The body of a 451 answer: the service is not offered in the user's country.
 */
@Serializable
data class BlockedCountryErrorDto(
    val title: String,
    val message: String,
    val country: String? = null,
)
