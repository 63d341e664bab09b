/*
 * Holds one detected sound type and its confidence level, compared and hashed by value like
 * ForbiddenSound.
 */
package com.valviren.kmp.sytarel.domain.models.audioanalysis

import kotlinx.serialization.Serializable

@Serializable
class SoundDataPoint(
    val type: SoundType,
    val confidenceLvl: Float,
) {
    init {
        // Rejects levels outside 0..1, including NaN, with IllegalArgumentException; for example
        // 1.2f fails, while 0.0f and 1.0f pass.
        require(confidenceLvl in 0.0f..1.0f)
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + confidenceLvl.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SoundDataPoint) return false

        if (type != other.type) return false
        if (confidenceLvl.compareTo(other.confidenceLvl) != 0) return false

        return true
    }

    override fun toString(): String {
        return "SoundDataPoint(type=$type, confidenceLvl=$confidenceLvl)"
    }
}
