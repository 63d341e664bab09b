/*
 * Declares eight Sytarel event kinds and exposes them as a cached, ordered EnumEntries list.
 */
package app.brivalia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Sytarel event types.
 */
public enum SytarelEventType {
    SYTAREL_OUT_OF_APP,
    SYTAREL_LONG_CAMERA_PAUSE,
    RESPONSE_TIMEOUT,
    ITEM_TIMEOUT_PARTIAL_RESPONSE,
    ITEM_TIMEOUT_NO_RESPONSE,
    SYTAREL_SCREENSHOT_TAKEN,
    OTHER,
    NONE;

    /**
     * Built once at class load from values(), so getEntries returns the same list each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(SytarelEventType.values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
