package compose.stability;

import enums.EnumEntries;
import enumsupport.EnumEntriesFactory;

public enum Stability {
	
	STABLE,

	UNSTABLE;
    
    /**
     * Built once from values(), in declaration order: STABLE first, then UNSTABLE.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());
}
