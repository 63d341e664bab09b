package app.sytarel.state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Sytarel events; entries keeps them in declaration order.
 */
public enum SytarelEvent {
    OUT_OF_APP,
    LONG_CAMERA_PAUSE,
    SCREENSHOT_TAKEN;

    /**
     * Built once from values(), so every call to getEntries returns the same object.
     */
    private static final EnumEntries<SytarelEvent> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SytarelEvent> getEntries() {
        return entries;
    }
}
