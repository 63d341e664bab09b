package com.valviren.mpp.domain.languagetest.models.sections;

public enum SectionType {

    READING,
    LISTENING,
    GV,
    /**
     * Fallback constant for section types that match none of the three above.
     */
    UNKNOWN
}
