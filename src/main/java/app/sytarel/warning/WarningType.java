/*
 * Six warning categories; entries keeps declaration order, so adding or reordering constants
 * shifts every later ordinal and the list order.
 */
package app.sytarel.warning;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WarningType {
    OUT_OF_APP,
    CAMERA_DISABLED,
    MICROPHONE_DISABLED,
    SCREEN_SHARING,
    SCREENSHOT,
    CAMERA_VIOLATION_ABUSE;

    private static final EnumEntries<WarningType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<WarningType> getEntries() {
        return entries;
    }
}
