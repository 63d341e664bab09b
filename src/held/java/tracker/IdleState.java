/*
 * Stateless singleton stage labeled Idle, shared through INSTANCE.
 */
package tracker;

import camera.support.ListUtils;

public final class IdleState extends ListUtils {
    public static final IdleState INSTANCE = new IdleState();

    /**
     * Every IdleState equals every other, so the constant hashCode stays consistent with it.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IdleState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 582028367;
    }

    @Override
    public final String toString() {
        return "Idle";
    }
}
