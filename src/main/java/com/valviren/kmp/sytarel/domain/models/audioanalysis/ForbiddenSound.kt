/*
 * Models a rule pairing a sound type with a minimum confidence level, serialized under the names
 * type and min_confidence_lvl, with value-based equality and hashing.
 */
package com.valviren.kmp.sytarel.domain.models.audioanalysis

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ForbiddenSound(
    @SerialName("type") val soundType: SoundType,
    @SerialName("min_confidence_lvl") val minConfidenceLvl: Float,
) {
    override fun hashCode(): Int {
        var result = soundType.hashCode()
        result = 31 * result + minConfidenceLvl.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForbiddenSound) return false

        if (soundType != other.soundType) return false
        // Float.compareTo keeps equals consistent with Float.hashCode: NaN matches NaN, while 0.0f
        // and -0.0f differ.
        if (minConfidenceLvl.compareTo(other.minConfidenceLvl) != 0) return false

        return true
    }

    override fun toString(): String {
        return "ForbiddenSound(soundType=$soundType, minConfidenceLvl=$minConfidenceLvl)"
    }
}
