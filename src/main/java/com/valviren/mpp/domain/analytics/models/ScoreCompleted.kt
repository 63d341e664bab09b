/*
 * Extends the base score map with the English score under "score_es" and the CEFR level under
 * "score_cefr". It then writes the three base keys again with the same values, so they are
 * unchanged.
 */
package com.valviren.mpp.domain.analytics.models

public interface ScoreCompleted : ScoreAnalytic {

    public val englishScore: Int
    public val cefrScore: String

    override fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>(super.toMap())
        map["score_es"] = englishScore
        map["score_cefr"] = cefrScore
        map["fetch_attempts"] = fetchAttempts
        map["test_type"] = testType
        map["test_previous_completions"] = previousTestCompletions

        return map
    }
}
