/*
 * Dashboard state that carries a list of sittings. equals() and hashCode() depend only on that
 * list, so two Content values with equal lists compare equal. sittings must not be null, because
 * both methods call into it.
 */
package dashboard;

import java.util.ArrayList;

import app.base3.SharedContract;

public final class Content extends DashboardState implements SharedContract {

    public final ArrayList sittings;

    public Content(ArrayList sittings) {
        this.sittings = sittings;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof Content) {
                if (!this.sittings.equals(((Content)obj).sittings)) {
                    return false;
                }
            } else {
                return false;
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.sittings.hashCode();
    }

    @Override
    public final String toString() {
        return "Content(sittingsList=" + this.sittings + ")";
    }
}
