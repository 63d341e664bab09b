/*
 * Lists thirteen exam task kinds whose ordinals, not their case numbers, index ExamTaskSwitchMap;
 * the entries are cached in an EnumEntries list.
 */
package app.feature.booking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Exam task types.
 */
public enum ExamTaskType {
    STATIC_PHOTO_CAPTURE,
    STATIC_PHOTO_UPLOAD,
    IMAGE_UPLOAD,
    RESPONSE_INVALIDATION,
    VIOLATION_RESOURCE_CREATION_AND_UPLOAD,
    CAMERA_VIOLATION_LOGGING,
    CAMERA_STREAM_ANALYSIS_ON_OFF_MANAGEMENT,
    NAVIGATION_BASED_RULE_CHANGING,
    AUDIO_STREAM_ANALYSIS_ON_OFF_MANAGEMENT,
    AUDIO_VIOLATION_LOGGING,
    AUDIO_WRITING_SERVICE,
    AUDIO_UPLOAD_SERVICE,
    EXAM_INTERSTITIAL_STATE_GENERATOR;

    /**
     * Created once from values() at class load; getEntries hands out this same instance.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(ExamTaskType.values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
