/*
 * Lists the three activation states, and getEntries returns a list built once from values(), in
 * declaration order.
 */
package app.activation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ActivationState {
    ENABLED,
    DISABLED,
    LOADING;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
