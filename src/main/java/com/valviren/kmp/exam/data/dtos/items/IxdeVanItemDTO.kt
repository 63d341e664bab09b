/*
 * Holds one LISTEN_AND_REPEAT exam item decoded from JSON: its recording tasks come from q_and_a
 * and its video list from a nested assets object. As a data class, its equality and hashing are
 * generated from all six properties.
 */
package com.valviren.kmp.exam.data.dtos.items

import com.valviren.kmp.exam.data.dtos.items.tasks.RecordAudioTaskDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.markers.StorageMarker
import questions.RecordAudioQuestion as RecordAudioTask
import app.sytarel.TemplateTypeSerializer

@Serializable
@kotlinx.serialization.json.JsonClassDiscriminator(BaseItemDto.DISCRIMINATOR)
@SerialName("LISTEN_AND_REPEAT")
internal data class IxdeVanItemDTO(
    @Serializable(with = TemplateTypeSerializer::class)
    override val template: TemplateType,
    @SerialName("item_id") override val id: String,
    val instruction: String,
    @SerialName("time_limit") val timeLimit: Int,
    @SerialName("q_and_a") val _tasks: List<RecordAudioTaskDTO>,
    @SerialName("assets") val assetsDTO: IxdeVanAssetsDTO
) : BaseItemDto(), StorageMarker {
    /**
     * Decoded from the "assets" object; it expects a "videos" array of strings.
     */
    @Serializable
    internal data class IxdeVanAssetsDTO(
        val videos: List<String>
    )

    /**
     * Returned under the RecordAudioTask alias. first() throws NoSuchElementException when q_and_a
     * decoded to an empty list.
     */
    fun getFirstTask(): RecordAudioTask {
        return _tasks.first()
    }
}
