package engine;

import app.event.TestEvent;

public abstract class TestEventMapping {
    public static final int[] $SwitchMap$app$event$TestEvent;

    static {
        // Case numbers 1 to 3 per ordinal; any other event maps to 0.
        int[] iArr = new int[TestEvent.values().length];
        // A constant missing at run time only leaves its slot 0 instead of failing class init.
        try {
            iArr[TestEvent.TEST_ABANDONED_BY_USER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[TestEvent.TEST_RESTART.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[TestEvent.TEST_COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$event$TestEvent = iArr;
    }
}
