package platform;

import entries.EnumEntries;
import enums.EnumEntriesFactory;

public enum Platform {
    ANDROID,
    IOS,
    WEB;

    /**
     * Built once from values(), so every caller shares one list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
