/*
 * Stateless singleton direction labeled Up, shared through INSTANCE.
 */
package tracker;

public final class UpState extends DirectionState {
    public static final UpState INSTANCE = new UpState();

    /**
     * Type alone decides equality, matching the constant hash.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -642465727;
    }

    @Override
    public final String toString() {
        return "Up";
    }
}
