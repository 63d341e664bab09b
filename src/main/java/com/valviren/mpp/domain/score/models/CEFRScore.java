package com.valviren.mpp.domain.score.models;

import kotlinx.serialization.Serializable;

/**
 * The possible scores that can be returned as a valid score.
 */
@Serializable(with = CEFRScoreSerializer.class)
public enum CEFRScore {
    A0,
    A1,
    A2,
    B1,
    B2,
    C1,
    C2,
    /**
     * Encoding goes through CEFRScoreSerializer; keep it in step when adding constants.
     */
    UNKNOWN;
}
