/*
 * Maps AssessmentFlow ordinals to case numbers: 1 for CORE_SKILLS_FLOW, 2 for SPEAKING_FLOW, 3 for
 * WRITING_FLOW, and 0 for any other constant.
 */
package app.assessment;

import assessmentflow.AssessmentFlow;

public abstract class FlowSwitchMap {
    public static final int[] $SwitchMap$assessmentflow$AssessmentFlow;

    static {
        int[] mapping = new int[AssessmentFlow.values().length];
        // A constant that is absent at run time throws NoSuchFieldError, which is caught, so its
        // slot stays 0.
        try {
            mapping[AssessmentFlow.CORE_SKILLS_FLOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AssessmentFlow.SPEAKING_FLOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AssessmentFlow.WRITING_FLOW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$assessmentflow$AssessmentFlow = mapping;
    }
}
