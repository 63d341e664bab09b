/*
 * Two constants, COMMON_SUPER_TYPE and INTERSECTION_TYPE, plus a private EnumEntries list built
 * from values() when the class initializes.
 */
package app.types;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum MergeKind {
    COMMON_SUPER_TYPE,
    INTERSECTION_TYPE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
