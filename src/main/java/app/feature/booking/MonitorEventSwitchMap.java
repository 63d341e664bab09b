/*
 * Fills, once at class initialization, a table indexed by MonitorEventType ordinal with case
 * numbers 1 to 10. For the current ten constants the case number is the ordinal plus one, because
 * they are assigned in declaration order. A constant that is missing at run time, or added without
 * an entry, keeps 0.
 */
package app.feature.booking;

/** Switch map from {@link MonitorEventType} constants to case numbers. */
public abstract class MonitorEventSwitchMap {
    public static final int[] $SwitchMap$app$feature$booking$MonitorEventType;

    static {
        // Ten entries, one per constant, e.g. IMAGE_ANALYSED at ordinal 6 gets case 7.
        int[] ordinals = new int[MonitorEventType.values().length];
        // Each try catches NoSuchFieldError, so one absent constant does not stop the others being
        // filled.
        try {
            ordinals[MonitorEventType.APP_BACKGROUND_FOREGROUND_CHANGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MonitorEventType.CAMERA_PERMISSION_CHANGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MonitorEventType.MICROPHONE_PERMISSION_CHANGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MonitorEventType.SCREEN_RECORDING_DETECTOR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MonitorEventType.SCREENSHOT_DETECTOR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MonitorEventType.NEW_ITEM_DISPLAYED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MonitorEventType.IMAGE_ANALYSED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MonitorEventType.CORRECT_VIOLATION_FLOW.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MonitorEventType.AUDIO_ANALYSED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MonitorEventType.AUDIO_STREAM_ANALYZER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$feature$booking$MonitorEventType = ordinals;
    }
}
