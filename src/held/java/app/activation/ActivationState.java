package app.activation;

import Nq.a_2;
import Xp.j;

public enum ActivationState {
    ENABLED,
    DISABLED,
    LOADING;

    /**
     * Built once from values(), so callers share one list instead of copying the array.
     */
    private static final a_2 entries = j.q(values());

    public static a_2 getEntries() {
        return entries;
    }
}
