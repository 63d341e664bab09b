/*
 * Maps a describe-the-image exam item from JSON. The "DESCRIBE_THE_IMAGE" discriminator value
 * selects this class, and besides tasks, instruction and time limit it nests the assets object as
 * DescribeTheImageAssetDTO. JSON keys match by serial name, so the property order here does not
 * matter.
 */
package com.valviren.kmp.exam.data.dtos.items

import com.valviren.kmp.exam.data.dtos.items.tasks.ComposeTextTaskDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import itemmodels.DescribeTheImageItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.sytarel.TemplateTypeSerializer
import questions.DataStoreValue as ExamTask

@SerialName("DESCRIBE_THE_IMAGE")
@kotlinx.serialization.json.JsonClassDiscriminator(BaseItemDto.DISCRIMINATOR)
@Serializable
public data class DescribeTheImageItemDTO(
    @Serializable(with = TemplateTypeSerializer::class)
    @SerialName("template") override val template: TemplateType,
    @SerialName("item_id") override val id: String,
    @SerialName("q_and_a") val tasks: List<ComposeTextTaskDTO>,
    @SerialName("instruction") val instruction: String,
    @SerialName("assets") val assetsDTO: DescribeTheImageAssetDTO,
    @SerialName("time_limit") val timeLimit: Int,
) : BaseItemDto(), DescribeTheImageItem {

    /**
     * Throws NoSuchElementException if q_and_a was decoded as an empty list; otherwise returns its
     * first task as ExamTask.
     */
    public fun getFirstTask(): ExamTask {
        return tasks.first()
    }

}
