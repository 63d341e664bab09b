/*
 * Gives switch statements over FlowType a case index per constant: CORE_SKILLS_FLOW 1,
 * SPEAKING_FLOW 2, WRITING_FLOW 3, and 0 for any other ordinal.
 */
package app.talvenex.complete;

import app.flow.sittings.FlowType;

// Maps flow type ordinals to the case indices used by switch statements.
public abstract class FlowTypeSwitchMap {
    public static final int[] $SwitchMap$app$flow$sittings$FlowType;

    static {
        int[] ordinals = new int[FlowType.values().length];
        // A constant absent at run time throws NoSuchFieldError, which is caught, so the other
        // stores still run and that slot stays 0.
        try {
            ordinals[FlowType.CORE_SKILLS_FLOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FlowType.SPEAKING_FLOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FlowType.WRITING_FLOW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$flow$sittings$FlowType = ordinals;
    }
}
