/*
 * Mirrors StatisticType for serialization, pairing each constant with the string that
 * StatisticTypeSerializer writes and matches when reading.
 */
package com.valviren.mpp.domain.dashboard.models;

import kotlinx.serialization.Serializable;

@Serializable(with = StatisticTypeSerializer.class)
public enum StatisticTypeDTO {
    SCORE_OVERALL("SCORE_OVERALL"),
    SCORE_GRAMMAR("SCORE_GRAMMAR"),
    SCORE_READING("SCORE_READING"),
    SCORE_LISTENING("SCORE_LISTENING"),
    SCORE_VOCABULARY("SCORE_VOCABULARY"),
    UNKNOWN("UNKNOWN");

    /**
     * This is the wire string the serializer compares against, so renaming a constant leaves the
     * format unchanged as long as this string is kept.
     */
    private final String serializedValue;

    StatisticTypeDTO(String serializedValue) {
        this.serializedValue = serializedValue;
    }

    public final String getSerializedValue() {
        return this.serializedValue;
    }
}
