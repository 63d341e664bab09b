/*
 * Function0 whose result depends on kind. With kind 0 it reads the assessment flow type string
 * from the fragment's arguments and maps it to a FlowType. It accepts either the LearningSection
 * deep-link value or the matching flow name for each type. With any other kind it builds a new
 * IntroViewModelFactory from the fragment and the FlowType held in its lazyContainer.
 */
package app.preflight2;

import app.deeplink2.LearningSection;
import app.flow.sittings.FlowType;
import com.valviren.features.talvenex.testintro.TalveNexIntroFragment;
import kotlin.jvm.functions.Function0;

public final class IntroFlowProvider implements Function0 {

    public final int kind;                // 0 = flow type from the arguments, otherwise the view model factory
    public final TalveNexIntroFragment fragment;

    public IntroFlowProvider(TalveNexIntroFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // Maps the deep-link value or flow name to a FlowType, defaulting to core skills.
                String type = ((TalveNexIntroFragmentArgs) fragment.introViewModelDelegate.getValue()).getAssessmentFlowType();
                if (type.equals(LearningSection.CORE.getDeepLinkValue())
                        || type.equals("CORE_SKILLS_FLOW")) {
                    return FlowType.CORE_SKILLS_FLOW;
                }
                if (type.equals(LearningSection.SPEAKING.getDeepLinkValue())
                        || type.equals("SPEAKING_FLOW")) {
                    return FlowType.SPEAKING_FLOW;
                }
                if (type.equals(LearningSection.WRITING.getDeepLinkValue())
                        || type.equals("WRITING_FLOW")) {
                    return FlowType.WRITING_FLOW;
                }
                // Unknown values, such as "LISTENING", fall back here rather than throwing.
                return FlowType.CORE_SKILLS_FLOW;
            }
            default: {
                // lazyContainer must hold a FlowType; each call creates a new factory.
                return new IntroViewModelFactory(fragment, (FlowType) fragment.lazyContainer.getValue());
            }
        }
    }

}
