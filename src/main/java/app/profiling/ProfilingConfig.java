package app.profiling;

// Configuration with a fixed minimum delay of 1500 ms.
public final class ProfilingConfig {

    /**
     * Every instance compares equal to every other, since the only value is the fixed 1500 ms
     * delay.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfilingConfig)) {
            return false;
        }
        ((ProfilingConfig) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash that agrees with equals, where all instances are equal.
        return (int) 1500L;
    }

    @Override
    public final String toString() {
        return "ProfilingConfig(minDelayTimeMs=1500)";
    }
}
