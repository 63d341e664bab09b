/*
 * Stateless singleton stage labeled Successful, shared through INSTANCE.
 */
package tracker;

import camera.support.ListUtils;

public final class SuccessfulState extends ListUtils {
    public static final SuccessfulState INSTANCE = new SuccessfulState();

    /**
     * Any SuccessfulState equals any other, and the fixed hash agrees.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SuccessfulState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1118114091;
    }

    @Override
    public final String toString() {
        return "Successful";
    }
}
