/*
 * Describes the JSON shape of a read-aloud item: an instruction, a time limit and a private list
 * of audio-recording tasks, of which ExamItem sees only the first.
 */
package com.valviren.kmp.exam.data.dtos.items

import com.valviren.kmp.exam.data.dtos.items.tasks.RecordAudioTaskDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import examitems.ExamItem
import questions.RecordAudioQuestion as AudioTask
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.sytarel.TemplateTypeSerializer

/**
 * The value READ_ALOUD selects this class, and instruction has no SerialName, so its JSON key is
 * instruction.
 */
@kotlinx.serialization.json.JsonClassDiscriminator(BaseItemDto.DISCRIMINATOR)
@Serializable
@SerialName("READ_ALOUD")
internal data class ReadAloudItemDTO(
    @Serializable(with = TemplateTypeSerializer::class)
    @SerialName("template")
    override val template: TemplateType,
    @SerialName("item_id")
    override val id: String,
    val instruction: String,
    @SerialName("time_limit")
    val timeLimit: Int,
    @SerialName("q_and_a")
    private val _tasks: List<RecordAudioTaskDTO>,
) : BaseItemDto(), ExamItem {
    /**
     * first() throws NoSuchElementException when q_and_a is empty, and later tasks are never
     * returned here.
     */
    override fun firstTask(): AudioTask = _tasks.first()
}
