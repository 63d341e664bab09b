package com.valviren.mpp.domain.languagetest.models.sections;

public enum SectionType {

    READING,
    LISTENING,
    GV,
    /**
     * Fallback constant for section types that match none of the three above.
     */
    UNKNOWN,
    // The writing and speaking sections (SectionHeaderProvider's step sizes).
    WRITING_HAVE_A_CHAT, WRITING_DICTATION, WRITING_DESCRIBE_THE_IMAGE, WRITING_ANSWER_THE_QUESTION,
    SPEAKING_GUIDED_TASK_TEXTUAL, SPEAKING_GUIDED_TASK_VISUAL, SPEAKING_LISTEN_AND_REPEAT, SPEAKING_READ_ALOUD
}
