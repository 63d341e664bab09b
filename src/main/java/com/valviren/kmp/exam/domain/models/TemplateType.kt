/*
 * Lists the kinds of exam item template, with UNKNOWN as a separate constant beside the named
 * kinds.
 */
package com.valviren.kmp.exam.domain.models

import app.sytarel.TemplateTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Encoding goes through TemplateTypeSerializer, so the wire form is set there rather than by these
 * constant names.
 */
@Serializable(with = TemplateTypeSerializer::class)
enum class TemplateType {
    MCQ_GAPFILL_PARAGRAPH,
    MCQ_GAPFILL_CHAT,
    MCQ_GAPFILL_TITLE,
    MCQ_TRIPLE_LONG_READING,
    MCQ_LISTENING,
    DND_READING,
    DICTATION,
    HAVE_A_CHAT,
    DESCRIBE_THE_IMAGE,
    ANSWER_THE_QUESTION,
    LISTEN_AND_REPEAT,
    READ_ALOUD,
    GUIDED_TASK_VISUAL,
    GUIDED_TASK_TEXTUAL,
    UNKNOWN
}
