/*
 * A value type with no fields whose text shows a fixed minDelayTimeMs of 3000. Any two instances
 * are equal, and each hashes to 3000.
 */
package app.feature.help;

public final class TalveNexConfig {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TalveNexConfig)) {
            return false;
        }
        ((TalveNexConfig) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return (int) 3000L;
    }

    @Override
    public final String toString() {
        return "TalveNexConfig(minDelayTimeMs=3000)";
    }
}
