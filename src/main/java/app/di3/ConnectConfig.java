/*
 * Field-free value type: any two ConnectConfig instances are equal, every hash is 1500, and
 * toString reports a fixed minDelayTimeMs of 1500.
 */
package app.di3;

public final class ConnectConfig {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectConfig)) {
            return false;
        }
        ((ConnectConfig) other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return (int) 1500L;
    }

    @Override
    public final String toString() {
        return "ConnectConfig(minDelayTimeMs=1500)";
    }
}
