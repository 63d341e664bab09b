package app.sytarel.warning;

import enums.EnumEntries;
import enumsupport.EnumEntriesFactory;

/**
 * Audio classes; entries keeps them in declaration order.
 */
public enum AudioActivity {
    TALKING,
    NOISE,
    SILENCE;

    private static final EnumEntries<AudioActivity> entries = EnumEntriesFactory.entriesOf(values());

    public static EnumEntries<AudioActivity> getEntries() {
        return entries;
    }
}
