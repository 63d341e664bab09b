/*
 * Four-value enum passed to GuideItem.textField by DualActionContent kind 0; getEntries returns
 * one list built at class load.
 */
package app.ui.state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PluralForm {
    NONE,
    FEW,
    VALID,
    MANY;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
