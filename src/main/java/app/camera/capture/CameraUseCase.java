/*
 * Three camera use cases (capture, preview, analysis), with a cached entries list built once.
 */
package app.camera.capture;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CameraUseCase {
    IMAGE_CAPTURE,
    PREVIEW,
    ANALYSIS;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
