/*
 * Names the two connect flows, PFC and CERTIFICATE, each with the lowercase string that getValue
 * returns. ConnectFlowLauncher takes one when it logs an abandoned flow.
 */
package app.connect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectFlowType2 {
    PFC("pfc"),
    CERTIFICATE("certificate");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    ConnectFlowType2(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
