/*
 * Three audio activity states; entries is built once from values(), so its order follows
 * declaration and ordinal.
 */
package app.sytarel.warning;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AudioActivity {
    TALKING,
    NOISE,
    SILENCE;

    private static final EnumEntries<AudioActivity> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AudioActivity> getEntries() {
        return entries;
    }
}
