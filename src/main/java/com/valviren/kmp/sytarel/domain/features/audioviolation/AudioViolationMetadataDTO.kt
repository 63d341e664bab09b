/*
 * Wraps a list of sound data points as one JSON string, so serializing the DTO yields a single
 * text field; equality, hashing and toString all work on that string.
 */
package com.valviren.kmp.sytarel.domain.features.audioviolation

import com.valviren.kmp.sytarel.domain.models.audioanalysis.SoundDataPoint
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@Serializable
internal class AudioViolationMetadataDTO(
    private val parameters: String
) {
    /**
     * Order matters: the same points in another order encode to a different string, giving an
     * unequal DTO.
     */
    constructor(
        parameters: ArrayList<SoundDataPoint>
    ) : this(
        parameters = Json.encodeToString<ArrayList<SoundDataPoint>>(
            serializer = ListSerializer(SoundDataPoint.serializer()),
            value = parameters
        )
    )

    override fun toString(): String {
        return "AudioViolationMetadataDTO(params=$parameters)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioViolationMetadataDTO) return false
        if (parameters != other.parameters) return false
        return true
    }

    override fun hashCode(): Int {
        return parameters.hashCode()
    }
}
