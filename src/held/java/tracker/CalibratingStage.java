/*
 * Stateless singleton stage labeled Calibrating, shared through INSTANCE.
 */
package tracker;

import camera.support.ListUtils;

public final class CalibratingStage extends ListUtils {
    public static final CalibratingStage INSTANCE = new CalibratingStage();

    /**
     * Any CalibratingStage equals any other, and the constant hash keeps that consistent.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalibratingStage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1907696407;
    }

    @Override
    public final String toString() {
        return "Calibrating";
    }
}
