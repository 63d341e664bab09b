/*
 * Holds item index intervals, each an inner integer list; no length or order rule is enforced.
 */
package com.valviren.kmp.sytarel.data.dtos.sytarel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapturePhotoConfigDTO(
    @SerialName("item_index_intervals")
    val indexes: List<List<Int>>
)
