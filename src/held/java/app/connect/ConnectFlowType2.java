package app.connect;

import Nq.a_2;
import Xp.j;

/**
 * Connect flow kinds; the wire values are "pfc" and "certificate".
 */
public enum ConnectFlowType2 {
    PFC("pfc"),
    CERTIFICATE("certificate");

    private static final a_2 entries = j.q(values());
    private final String value;

    ConnectFlowType2(String str) {
        this.value = str;
    }

    public static a_2 getEntries() {
        return entries;
    }

    /**
     * Use this rather than name(), which returns the upper-case constant.
     */
    public final String getValue() {
        return this.value;
    }
}
