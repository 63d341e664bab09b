package app.connect2;

import enums.EnumEntries;
import entries.EnumEntriesFactory;

/**
 * Button toggle states; entries is built once from values() in declaration order.
 */
public enum ToggleState {

    ENABLED,
    DISABLED,
    LOADING;

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesFactory.enumEntries(values());
    }
}
