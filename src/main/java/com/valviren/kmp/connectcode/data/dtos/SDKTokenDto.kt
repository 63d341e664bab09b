/*
 * Serializable wrapper around one non-null token string for JSON decoding.
 */
package com.valviren.kmp.connectcode.data.dtos

import kotlinx.serialization.Serializable

@Serializable
internal data class SDKTokenDto(val token: String)
