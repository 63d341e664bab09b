/*
 * Holds an enabled flag and an account name, copied from a FragmentTracker's first and second
 * slots. DEFAULT is built from a tracker whose first slot is set to FALSE. Equality and hashing
 * take both fields into account.
 */
package app.auth;

import app.tracking.FragmentTracker;

import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.internal.K_2;

import java.util.Arrays;

/**
 * Immutable options holding a flag and an optional string.
 */
public final class AuthOptions implements e_2 {

    public static final AuthOptions DEFAULT;

    public final String accountName;
    public final boolean enabled;

    static {
        FragmentTracker tracker = new FragmentTracker(7, false);
        tracker.first = Boolean.FALSE;
        DEFAULT = new AuthOptions(tracker);
    }

    public AuthOptions(FragmentTracker tracker) {
        // The cast unboxes first, so it must hold a non-null Boolean; second must be a String or
        // null, or the cast throws.
        this.enabled = (Boolean) tracker.first;
        this.accountName = (String) tracker.second;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AuthOptions)) {
            return false;
        }
        AuthOptions that = (AuthOptions) other;
        return K_2.m(null, null) &&
                this.enabled == that.enabled &&
                K_2.m(this.accountName, that.accountName);
    }

    @Override
    public final int hashCode() {
        Object[] values = new Object[] { null, Boolean.valueOf(this.enabled), this.accountName };
        return Arrays.hashCode(values);
    }
}
