/*
 * Lists the statistic kinds: an overall score, four per-skill scores, and UNKNOWN.
 */
package com.valviren.mpp.domain.dashboard.models;

public enum StatisticType {
    SCORE_OVERALL,
    SCORE_GRAMMAR,
    SCORE_READING,
    SCORE_LISTENING,
    SCORE_VOCABULARY,
    UNKNOWN
}
