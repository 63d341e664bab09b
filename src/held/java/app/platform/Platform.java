package app.platform;

import Xp.j;

public enum Platform {
    IOS,
    ANDROID,
    WEB;

    /**
     * Built once from values(), in declaration order IOS, ANDROID, WEB.
     */
    private static final Nq.a_2 entries = j.q(values());

    public static Nq.a_2 getEntries() {
        return entries;
    }
}
