/*
 * Lists the sound categories that data points and forbidden-sound rules classify.
 */
package com.valviren.kmp.sytarel.domain.models.audioanalysis

import kotlinx.serialization.Serializable

@Serializable
enum class SoundType {
    VOICE,
    HUMMING,
    SINGING,
    WHISPERING,
    LAUGHTER,
}
