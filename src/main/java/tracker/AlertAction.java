/*
 * Fixed set of alert actions, with NONE last.
 */
package tracker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AlertAction {
    WRONG_DIRECTION,
    TOO_FAST,
    ADJUST_TILT,
    TOO_SLOW,
    GRACE_PERIOD,
    NONE;

    /**
     * Built once from values(), so getEntries returns one shared list in declaration order.
     */
    private static final EnumEntries<AlertAction> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AlertAction> getEntries() {
        return ENTRIES;
    }
}
