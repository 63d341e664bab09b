package app.display;

import Xp.j;

public enum ScaleMode {
    FILL,
    FIT;

    /**
     * Built once from values(), in declaration order FILL then FIT.
     */
    private static final Nq.a_2 $ENTRIES = j.q(values());

    public static Nq.a_2 getEntries() {
        return $ENTRIES;
    }
}
