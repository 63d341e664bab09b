package app.ui.state;

import enums.EnumEntries;
import enumsupport.EnumEntriesFactory;

/**
 * Declaration order fixes ordinal values, so reordering changes ENTRIES order.
 */
public enum LoadState {
    ENABLED,
    DISABLED,
    LOADING;

    private static final EnumEntries ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
