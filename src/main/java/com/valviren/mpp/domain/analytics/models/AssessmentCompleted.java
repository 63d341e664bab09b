package com.valviren.mpp.domain.analytics.models;

import java.util.Map;

public interface AssessmentCompleted extends com.valviren.mpp.domain.analytics.models.AssessmentAnalytic {

    public static final class DefaultImpls {
        /**
         * Adds no keys, so the map is exactly the shared test_type and test_previous_completions
         * pair.
         */
        public static Map<String, Object> toMap(AssessmentCompleted assessmentCompleted) {
            return com.valviren.mpp.domain.analytics.models.AssessmentAnalytic.DefaultImpls.toMap(assessmentCompleted);
        }
    }
}
