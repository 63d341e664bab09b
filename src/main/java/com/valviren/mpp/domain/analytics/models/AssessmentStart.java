package com.valviren.mpp.domain.analytics.models;

import java.util.Map;

public interface AssessmentStart extends com.valviren.mpp.domain.analytics.models.AssessmentAnalytic {

    public static final class DefaultImpls {
        /**
         * Same two keys as AssessmentCompleted; only the event's type tells them apart.
         */
        public static Map<String, Object> toMap(AssessmentStart assessmentStart) {
            return com.valviren.mpp.domain.analytics.models.AssessmentAnalytic.DefaultImpls.toMap(assessmentStart);
        }
    }
}
