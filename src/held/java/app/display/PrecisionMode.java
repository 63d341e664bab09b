package app.display;

import Xp.j;

public enum PrecisionMode {
    EXACT,
    INEXACT,
    AUTOMATIC;

    /**
     * Built once from values(), so callers of getEntries share one list in declaration order.
     */
    private static final Nq.a_2 $ENTRIES = j.q(values());

    public static Nq.a_2 getEntries() {
        return $ENTRIES;
    }
}
