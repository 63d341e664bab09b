package com.valviren.mpp.domain.analytics.models;

import java.util.HashMap;
import java.util.Map;

public interface AssessmentExited extends com.valviren.mpp.domain.analytics.models.AssessmentAnalytic {
    int getActiveQuestionNumber();

    String getActiveQuestionUUID();

    AssessmentAbandonReason getReason();

    @Override
    Map<String, Object> toMap();

    public static final class DefaultImpls {
        public static Map<String, Object> toMap(AssessmentExited assessmentExited) {
            Map map = AssessmentAnalytic.DefaultImpls.toMap(assessmentExited);
            // Copies the base map before adding to it; any key put afterwards with the same name
            // would replace the base value.
            HashMap hashMap = new HashMap(map);
            hashMap.put("reason", assessmentExited.getReason());
            hashMap.put("last_active_question_number", Integer.valueOf(assessmentExited.getActiveQuestionNumber()));
            hashMap.put("last_active_question_UUID", assessmentExited.getActiveQuestionUUID());
            return hashMap;
        }
    }
}
