/*
 * Stateless configuration value: all instances are equal to one another, hash to 1500, and print
 * as minDelayTimeMs=1500.
 */
package app.valsavel;

public final class ValsaVelConfig {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValsaVelConfig)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashing consistent with an equals that treats all instances as
        // equal.
        return (int) 1500L;
    }

    @Override
    public final String toString() {
        return "ValsaVelConfig(minDelayTimeMs=1500)";
    }
}
