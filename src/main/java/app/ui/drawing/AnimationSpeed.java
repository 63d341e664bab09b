/*
 * Three speeds, each paired with an int returned by getDuration. The int rises from 400 for SLOW
 * to 1600 for FAST.
 */
package app.ui.drawing;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * Represents the animation speed for the arrow drawing.
 */
public enum AnimationSpeed {
    SLOW(400),
    DEFAULT(800),
    FAST(1600);

    private final int duration;
    /**
     * Built once from values() when the enum class is initialized.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    AnimationSpeed(int duration) {
        this.duration = duration;
    }

    public final int getDuration() {
        return duration;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
