package app.camera.capture;

import enums.EnumEntries;
import enumsupport.EnumEntriesFactory;

/**
 * Declaration order fixes ordinal values, so reordering changes any switch map or stored ordinal.
 */
public enum CameraUseCase {
    IMAGE_CAPTURE,
    PREVIEW,
    ANALYSIS;

    private static final EnumEntries entries = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
