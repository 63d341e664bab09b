/*
 * Reasons a sitting was ended: abandonment by the user, with or without a penalty, cancellation of
 * the test for a screen, time, camera or microphone cause, or UNKNOWN.
 */
package app.flow.sittings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CancellationReason {
    USER_ABANDONED,
    USER_ABANDONED_TIME_VIOLATION_SCREEN_PENALTY,
    USER_ABANDONED_TIME_OUT_OF_APP_PENALTY,
    USER_ABANDONED_VIOLATION_SCREEN,
    TEST_CANCELLED_SHARED_SCREEN,
    TEST_CANCELLED_SCREENSHOT,
    TEST_CANCELLED_TIME_VIOLATION_SCREEN,
    TEST_CANCELLED_TIME_OUT_OF_APP,
    TEST_CANCELLED_DISABLED_CAMERA,
    /**
     * This name is spelled CANCELED with one L, unlike the other TEST_CANCELLED names; valueOf
     * lookups must match it exactly.
     */
    TEST_CANCELED_DISABLED_MICROPHONE,
    UNKNOWN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
