/*
 * Carries two integer thresholds decoded from JSON; both keys are required, because neither
 * property has a default value.
 */
package com.valviren.kmp.sytarel.data.dtos.sytarel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OutOfAppConfigDTO(
    @SerialName("min_sec_invalidate_sitting")
    val minSecInvalidateSitting: Int,
    @SerialName("min_sec_invalidate_item")
    val minSecInvalidateItem: Int,
)
