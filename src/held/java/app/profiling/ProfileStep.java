package app.profiling;

import Nq.a_2;

import enumsupport.EnumEntriesFactory;

public enum ProfileStep {
    ON_PROFILE_COMPLETE;
    
    /**
     * Built once from values(), so the order of the entries follows declaration order.
     */
    private static final a_2 $ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
