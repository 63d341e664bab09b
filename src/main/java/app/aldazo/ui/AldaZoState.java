/*
 * Immutable value holding one SecurityMode; equality, hashing and printing all go by that field
 * alone.
 */
package app.aldazo.ui;

import com.valviren.kmp.core.domain.models.SecurityMode;

public final class AldaZoState {
    public final SecurityMode securityMode;

    public AldaZoState(SecurityMode securityMode) {
        this.securityMode = securityMode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AldaZoState)) {
            return false;
        }
        AldaZoState other = (AldaZoState) o;
        // Compares by reference, so two states match only when they hold the same SecurityMode
        // object or both hold null.
        return securityMode == other.securityMode;
    }

    @Override
    public final int hashCode() {
        SecurityMode mode = securityMode;
        return mode == null ? 0 : mode.hashCode();
    }

    @Override
    public final String toString() {
        return "AldaZoState(securityMode=" + securityMode + ")";
    }
}
