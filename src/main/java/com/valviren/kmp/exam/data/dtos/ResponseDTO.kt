/*
 * Holds one answer to a question as a kotlinx.serialization record whose snake_case JSON keys fill
 * the ResponseSource properties. The item id, task type and file path are transient, so encoding
 * leaves them out and decoding sets them to their defaults: an empty id, RECORD_AUDIO and null.
 */
package com.valviren.kmp.exam.data.dtos

import app.exam.model.ResponseSource
import app.brivalia.SytarelEventType
import app.sytarel.OverrideReasonSerializer
import com.valviren.kmp.exam.data.dtos.items.tasks.TaskType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The override reason uses OverrideReasonSerializer instead of the default encoding for
 * SytarelEventType.
 */
@Serializable
data class ResponseDTO(
    @Transient
    val _itemId: String = "",
    @SerialName("question_id")
    val _questionId: String,
    @SerialName("response")
    val _answerIds: List<String>,
    @SerialName("is_penalised")
    override val isPenalised: Boolean,
    @SerialName("override_authority")
    override val overrideAuthority: String = "",
    @SerialName("override_reason")
    @Serializable(OverrideReasonSerializer::class)
    override val overrideReason: SytarelEventType,
    @SerialName("isDiscarded")
    override val isDiscarded: Boolean = false,
    @Transient
    override val taskType: TaskType = TaskType.RECORD_AUDIO,
    @Transient
    override val filePath: String? = null
) : ResponseSource {
    // The names that the callers read.
    val itemId: String get() = _itemId
    /**
     * These read the underscored fields directly, so they always return the values that were
     * decoded.
     */
    val questionId: String get() = _questionId
    val answerIds: List<String> get() = _answerIds
}
