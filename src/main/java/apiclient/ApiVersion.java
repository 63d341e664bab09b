/*
 * Enumerates the API versions, each paired with the string form returned by getUrlValue, such as
 * v1.11 or dev. getEntries gives a list of all five, built once at load.
 */
package apiclient;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ApiVersion {
    V1_11("v1.11"),
    V1_12("v1.12"),
    V1_13("v1.13"),
    V1_14("v1.14"),
    DEV("dev");

    private static final EnumEntries<ApiVersion> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String urlValue;

    ApiVersion(String str) {
        this.urlValue = str;
    }

    public static EnumEntries<ApiVersion> getEntries() {
        return $ENTRIES;
    }

    public final String getUrlValue() {
        return this.urlValue;
    }
}
