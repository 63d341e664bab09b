/*
 * Builds the base score analytics map from the test type, the fetch attempt count and the number
 * of previous completions. The count of previous completions goes under the key
 * "test_previous_completions". ScoreCompleted copies and extends this map.
 */
package com.valviren.mpp.domain.analytics.models

import api.mapping.MapConvertible

public interface ScoreAnalytic : MapConvertible {
    public val testType: String
    public val fetchAttempts: Int
    public val previousTestCompletions: Int

    public override fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["fetch_attempts"] = fetchAttempts
        map["test_type"] = testType
        map["test_previous_completions"] = previousTestCompletions

        return map
    }
}
