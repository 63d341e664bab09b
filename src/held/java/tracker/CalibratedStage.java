/*
 * Stateless singleton stage labeled Calibrated, shared through INSTANCE.
 */
package tracker;

import camera.support.ListUtils;

public final class CalibratedStage extends ListUtils {
    public static final CalibratedStage INSTANCE = new CalibratedStage();

    /**
     * Any CalibratedStage equals any other, and the fixed hash below matches that.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalibratedStage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1031370056;
    }

    @Override
    public final String toString() {
        return "Calibrated";
    }
}
