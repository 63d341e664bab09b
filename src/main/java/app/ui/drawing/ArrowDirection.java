/*
 * Four arrow directions. ArrowAnimationContent groups LEFT with UP and RIGHT with DOWN when
 * choosing signs and offsets.
 */
package app.ui.drawing;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * Represents the direction of the arrow.
 */
public enum ArrowDirection {
    LEFT,
    RIGHT,
    UP,
    DOWN;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
