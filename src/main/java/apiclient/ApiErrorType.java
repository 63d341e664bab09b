/*
 * Lists four API error kinds, each with a fixed human-readable message. getEntries returns a list
 * of all the constants, built once when the enum loads.
 */
package apiclient;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ApiErrorType {
    BadRequest("Bad Request occurred"),
    Unauthorized("Authorization failed"),
    NotFound("Requested resource not found"),
    Unknown("Unknown error occurred");

    private static final EnumEntries<ApiErrorType> entries = EnumEntriesKt.enumEntries(values());
    private final String message;

    private ApiErrorType(String str) {
        this.message = str;
    }

    public static EnumEntries<ApiErrorType> getEntries() {
        return entries;
    }

    public final String getMessage() {
        return this.message;
    }
}
