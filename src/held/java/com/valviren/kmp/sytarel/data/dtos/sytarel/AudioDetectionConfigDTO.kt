package com.valviren.kmp.sytarel.data.dtos.sytarel

import com.valviren.kmp.sytarel.domain.models.audioanalysis.ForbiddenSound
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ls.DelayBudget

/**
 * Represents the data structure for the audio detection configuration.
 *
 * @property forbiddenSounds A list of sounds that are considered forbidden during audio detection.
 * @property timeToDismiss How long the banner is shown before it is dismissed.
 */
@Serializable
data class AudioDetectionConfigDTO(
    @SerialName("banned_sounds")
    val forbiddenSounds: List<ForbiddenSound>,
    @SerialName("banner_duration")
    val timeToDismiss: DelayBudget
)
