/*
 * A stateless TellaNoEvent with a shared INSTANCE. equals treats any two OnNewAttempt objects as
 * equal, hashCode returns one fixed constant, and toString gives the class name.
 */
package app.sytarel.ui;

public final class OnNewAttempt extends TellaNoEvent {
    public static final OnNewAttempt INSTANCE = new OnNewAttempt();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnNewAttempt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -16339389;
    }

    @Override
    public final String toString() {
        return "OnNewAttempt";
    }
}
