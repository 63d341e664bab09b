/*
 * Stateless singleton state labeled TooFast, shared through INSTANCE.
 */
package tracker;

import base.BaseSerializer;

public final class TooFastState extends BaseSerializer {
    public static final TooFastState INSTANCE = new TooFastState();

    /**
     * Equality rests on type alone, matching the constant hash below.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TooFastState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1114656420;
    }

    @Override
    public final String toString() {
        return "TooFast";
    }
}
