/*
 * Two-value enum, STABLE or UNSTABLE, with a cached entries list.
 */
package compose.stability;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Stability {
	
	STABLE,

	UNSTABLE;
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
