/*
 * Three-value enum of ENABLED, LOADING and DISABLED, used by ScreenContent; getEntries returns a
 * list built once in declaration order.
 */
package app.ui.state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FeatureState {
    ENABLED,
    LOADING,
    DISABLED;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
