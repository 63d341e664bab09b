package com.valviren.mpp.domain.analytics.models;

import com.valviren.mpp.domain.languagetest.models.AssessmentType;

import java.util.HashMap;
import java.util.Map;

public interface AssessmentAnalytic extends Analytic {
    AssessmentType getAssessmentType();

    int getPreviousTestCompletions();

    @Override
    Map<String, Object> toMap();

    public static final class DefaultImpls {
        /**
         * Base keys shared by assessment events; test_type is the enum constant's name, so
         * renaming an AssessmentType constant changes the value reported.
         */
        public static Map<String, Object> toMap(AssessmentAnalytic assessmentAnalytic) {
            HashMap hashMap = new HashMap();
            hashMap.put("test_type", assessmentAnalytic.getAssessmentType().name());
            hashMap.put("test_previous_completions", Integer.valueOf(assessmentAnalytic.getPreviousTestCompletions()));
            return hashMap;
        }
    }
}
