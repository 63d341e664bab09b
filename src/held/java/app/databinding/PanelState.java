package app.databinding;

import app.enumsupport.EnumEntriesFactory;

import app.enums.EnumEntries;

public enum PanelState {

    EXPANDED,
    CONTRACTED;

    private static final EnumEntries entries;

    static {
        // Entries follow declaration order, so EXPANDED comes before CONTRACTED.
        PanelState[] constants = values();
        entries = EnumEntriesFactory.entriesOf(constants);
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
