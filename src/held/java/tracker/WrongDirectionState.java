/*
 * Stateless singleton state labeled WrongDirection, shared through INSTANCE.
 */
package tracker;

import base.BaseSerializer;

public final class WrongDirectionState extends BaseSerializer {
    public static final WrongDirectionState INSTANCE = new WrongDirectionState();

    /**
     * Any WrongDirectionState equals any other, consistent with the fixed hash.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WrongDirectionState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1197452030;
    }

    @Override
    public final String toString() {
        return "WrongDirection";
    }
}
