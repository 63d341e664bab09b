/*
 * Decodes a record-audio task, mapping snake_case JSON keys onto the prompt, the instruction
 * lines, the recording time limits and the response audio file name.
 */
package com.valviren.kmp.exam.data.dtos.items.tasks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import questions.RecordAudioQuestion

@Serializable
data class RecordAudioTaskDTO(
    val question: String,
    @SerialName("question_id")
    override val id: String,
    val instructions: List<String>,
    @SerialName("min_recording_time")
    val minRecordingTime: Int,
    @SerialName("max_recording_time")
    val maxRecordingTime: Int,
    @SerialName("audio_response_filename")
    val responseFileName: String,
) : RecordAudioQuestion {
    /**
     * Because this getter has no backing field, the type is left out of the serialized form and is
     * always RECORD_AUDIO.
     */
    override val type: TaskType
        get() = TaskType.RECORD_AUDIO
}
