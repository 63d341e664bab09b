/*
 * Describes an answer given in an assessment: its answer, item and question ids, its item template
 * and whether it was correct. DefaultImpls.toMap turns these into a flat analytics map, with the
 * template written as its tag.
 */
package com.valviren.mpp.domain.analytics.models;

import java.util.HashMap;
import java.util.Map;

public interface AssessmentAnswer extends Analytic {
    String getAnswerId();

    String getItemId();

    ItemTemplateType getItemTemplate();

    String getQuestionId();

    boolean isCorrect();

    @Override
    Map<String, Object> toMap();

    public static final class DefaultImpls {
        public static Map<String, Object> toMap(AssessmentAnswer assessmentAnswer) {
            HashMap hashMap = new HashMap();
            hashMap.put("item_uuid", assessmentAnswer.getItemId());
            hashMap.put("question_uuid", assessmentAnswer.getQuestionId());
            hashMap.put("item_template", assessmentAnswer.getItemTemplate().getTag());
            hashMap.put("answer_selected", assessmentAnswer.getAnswerId());
            // The correct flag is stored under the key marked, boxed as a Boolean.
            hashMap.put("marked", Boolean.valueOf(assessmentAnswer.isCorrect()));
            // These five timing and count keys are always present, each holding an empty string
            // rather than a number.
            hashMap.put("hf_time_in_question_in_millis", "");
            hashMap.put("hf_time_to_first_answer_in_millis", "");
            hashMap.put("hf_time_to_final_answer_in_millis", "");
            hashMap.put("hf_times_changed_mind", "");
            hashMap.put("ac_time_spent_in_camera_in_millis", "");
            return hashMap;
        }
    }
}
