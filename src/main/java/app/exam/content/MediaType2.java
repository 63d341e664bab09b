/*
 * Names the three kinds of media an exam asset can be: audio, video or image.
 */
package app.exam.content;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum MediaType2 {
    AUDIO,
    VIDEO,
    IMAGE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
