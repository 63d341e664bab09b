/*
 * Maps each Environment constant's ordinal to a switch case number: STAGING is 1, QA 2, PRODUCTION
 * 3 and OTHER 4. Any slot not set stays 0.
 */
package app.payment;

import config.Environment;

public abstract class EnvironmentMapping {
    public static final int[] $SwitchMap$config$Environment;

    static {
        int[] ordinals = new int[Environment.values().length];
        // Each store has its own try block, so a constant that is missing at run time only leaves
        // its slot at 0.
        try {
            ordinals[Environment.STAGING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Environment.QA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Environment.PRODUCTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Environment.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$config$Environment = ordinals;
    }
}
