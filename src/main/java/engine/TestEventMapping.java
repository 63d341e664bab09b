/*
 * Builds once, at class load, an int array indexed by TestEndReason ordinal, in which
 * TEST_ABANDONED_BY_USER gives 1, TEST_RESTART 2, TEST_COMPLETED 3 and any other ordinal 0.
 */
package engine;

import app.core.network.TestEndReason;

public abstract class TestEventMapping {
    public static final int[] $SwitchMap$app$event$TestEvent;

    static {
        int[] iArr = new int[TestEndReason.values().length];
        // Each assignment has its own catch, so one absent constant leaves only its own slot at 0.
        try {
            iArr[TestEndReason.TEST_ABANDONED_BY_USER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[TestEndReason.TEST_RESTART.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[TestEndReason.TEST_COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$event$TestEvent = iArr;
    }
}
