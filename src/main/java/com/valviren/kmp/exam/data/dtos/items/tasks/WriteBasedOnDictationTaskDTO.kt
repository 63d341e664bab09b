/*
 * Decodes a dictation-writing task that carries only its question_id and presents it as both a
 * task and a dictation question; internal limits its use to this module.
 */
package com.valviren.kmp.exam.data.dtos.items.tasks

import com.valviren.kmp.exam.data.dtos.items.tasks.TaskDTO as ExamFlowEventDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import questions.DictationQuestion

@Serializable
internal data class WriteBasedOnDictationTaskDTO(
    @SerialName("question_id")
    override val id: String,
) : ExamFlowEventDTO,
    DictationQuestion {
    /**
     * When input omits it, the type falls back to WRITE_BASED_ON_DICTATION.
     */
    override val type: TaskType = TaskType.WRITE_BASED_ON_DICTATION
}
