/*
 * Stateless singleton state labeled TooSlow, shared through INSTANCE.
 */
package tracker;

import base.BaseSerializer;

public final class TooSlowState extends BaseSerializer {
    public static final TooSlowState INSTANCE = new TooSlowState();

    /**
     * Equality rests on type alone, matching the constant hash below.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TooSlowState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1115054153;
    }

    @Override
    public final String toString() {
        return "TooSlow";
    }
}
