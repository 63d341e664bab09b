/*
 * Lists three ways a test session can end, each carrying a fixed human-readable message that
 * getReadableMessage returns.
 */
package app.core.network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TestEndReason {
    TEST_ABANDONED_BY_USER("Test abandoned by user."),
    TEST_COMPLETED("User completed the test."),
    TEST_RESTART("User started a new test.");

    /**
     * Built once from values() when the class initializes, so getEntries returns the same list, in
     * declaration order, on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String readableMessage;

    TestEndReason(String readableMessage) {
        this.readableMessage = readableMessage;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public String getReadableMessage() {
        return readableMessage;
    }
}
