/*
 * CEFR levels A0 to C1, plus UNKNOWN for unrecognised input.
 */
package com.valviren.mpp.data.dtos.sittings

import kotlinx.serialization.Serializable

@Serializable(CEFRDtoSerializer::class)
enum class CEFRDto {
    A0,
    A1,
    A2,
    B1,
    B2,
    C1,
    UNKNOWN
}
