/*
 * Two panel states, EXPANDED and CONTRACTED. getEntries returns an EnumEntries list built once
 * from values(), in declaration order.
 */
package app.databinding;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PanelState {

    EXPANDED,
    CONTRACTED;

    private static final EnumEntries entries;

    static {
        PanelState[] constants = values();
        entries = EnumEntriesKt.enumEntries(constants);
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
