package com.valviren.mpp.data.dtos.languagetest.templateitems

/**
 * A template item's type as the API names it, the keys that AssessmentItemDataWrapperDto groups the
 * items under; UNKNOWN for any other (written from its callers).
 */
enum class QuestionTemplateTypeDto(val serializedValue: String) {
    MCQ_GAPFILL_PARAGRAPH("MCQ_GAPFILL_PARAGRAPH"),
    MCQ_GAPFILL_CHAT("MCQ_GAPFILL_CHAT"),
    MCQ_GAPFILL_TITLE("MCQ_GAPFILL_TITLE"),
    MCQ_TRIPLE_LONG_READING("MCQ_TRIPLE_LONG_READING"),
    MCQ_LISTENING("MCQ_LISTENING"),
    DND_READING("DND_READING"),
    UNKNOWN("UNKNOWN")
}
