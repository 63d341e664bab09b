/*
 * Stateless singleton stage labeled Tracking, shared through INSTANCE.
 */
package tracker;

import camera.support.ListUtils;

public final class TrackingStage extends ListUtils {
    public static final TrackingStage INSTANCE = new TrackingStage();

    /**
     * Any TrackingStage equals any other, and the fixed hash agrees.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrackingStage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1480144306;
    }

    @Override
    public final String toString() {
        return "Tracking";
    }
}
