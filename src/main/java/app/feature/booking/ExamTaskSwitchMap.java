/*
 * Builds, once at class initialization, a table indexed by ExamTaskType ordinal whose values are
 * case numbers 1 to 13 in an order that differs from the enum declaration. Because each index
 * comes from ordinal() at run time, reordering the enum keeps every name tied to its case number.
 * A constant added later and not listed here maps to 0.
 */
package app.feature.booking;

/**
 * Switch map from {@link ExamTaskType} constants to case numbers.
 */
public abstract class ExamTaskSwitchMap {
    public static final int[] $SwitchMap$app$feature$booking$ExamTaskType;

    static {
        // Length is 13 for the current enum; each ordinal gets exactly one case number.
        int[] ordinals = new int[ExamTaskType.values().length];
        // A NoSuchFieldError leaves that entry 0 and lets the remaining assignments run.
        try {
            ordinals[ExamTaskType.STATIC_PHOTO_CAPTURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ExamTaskType.STATIC_PHOTO_UPLOAD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // VIOLATION_RESOURCE_CREATION_AND_UPLOAD has ordinal 4 but case 3, and IMAGE_UPLOAD
            // below has ordinal 2 but case 5.
            ordinals[ExamTaskType.VIOLATION_RESOURCE_CREATION_AND_UPLOAD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ExamTaskType.CAMERA_VIOLATION_LOGGING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ExamTaskType.IMAGE_UPLOAD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ExamTaskType.RESPONSE_INVALIDATION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ExamTaskType.CAMERA_STREAM_ANALYSIS_ON_OFF_MANAGEMENT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ExamTaskType.NAVIGATION_BASED_RULE_CHANGING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ExamTaskType.EXAM_INTERSTITIAL_STATE_GENERATOR.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ExamTaskType.AUDIO_STREAM_ANALYSIS_ON_OFF_MANAGEMENT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ExamTaskType.AUDIO_VIOLATION_LOGGING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ExamTaskType.AUDIO_UPLOAD_SERVICE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ExamTaskType.AUDIO_WRITING_SERVICE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$feature$booking$ExamTaskType = ordinals;
    }
}
