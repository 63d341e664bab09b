/*
 * Stateless singleton direction labeled Down, shared through INSTANCE.
 */
package tracker;

public final class DownState extends DirectionState {
    public static final DownState INSTANCE = new DownState();

    /**
     * Type alone decides equality, matching the constant hash.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1065223368;
    }

    @Override
    public final String toString() {
        return "Down";
    }
}
