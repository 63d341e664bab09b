/*
 * Declares ten monitoring event kinds; MonitorEventSwitchMap maps each ordinal to its position
 * plus one.
 */
package app.feature.booking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Monitoring event types.
 */
public enum MonitorEventType {
    APP_BACKGROUND_FOREGROUND_CHANGE,
    CAMERA_PERMISSION_CHANGE,
    MICROPHONE_PERMISSION_CHANGE,
    SCREEN_RECORDING_DETECTOR,
    SCREENSHOT_DETECTOR,
    NEW_ITEM_DISPLAYED,
    IMAGE_ANALYSED,
    CORRECT_VIOLATION_FLOW,
    AUDIO_ANALYSED,
    AUDIO_STREAM_ANALYZER;

    /**
     * Computed once from values(); getEntries returns this same list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(MonitorEventType.values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
