package app.drasaza;

/**
 * The order is fixed, since the switch mapping uses ordinal().
 */
public enum CompletionStatus {
    AUTOMATIC,
    ACTIONABLE,
    ACTIONABLE_COMPLETE;

    private static final Nq.a_2 $ENTRIES = Xp.j.q(values());

    public static Nq.a_2 getEntries() {
        return $ENTRIES;
    }
}
