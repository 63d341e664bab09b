package app.ui.state;

import enums.EnumEntries;
import enumsupport.EnumEntriesFactory;

/**
 * Declaration order fixes ordinal values, so reordering changes ENTRIES order.
 */
public enum FeatureState {
    ENABLED,
    LOADING,
    DISABLED;

    private static final EnumEntries ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
