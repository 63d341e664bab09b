/*
 * Three completion states, with a cached read-only list of every constant returned by getEntries.
 */
package app.drasaza;

public enum CompletionStatus {
    AUTOMATIC,
    ACTIONABLE,
    ACTIONABLE_COMPLETE;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
