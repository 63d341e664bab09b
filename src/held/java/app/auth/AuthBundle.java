/*
 * Wraps an Android Bundle so that two wrappers compare equal when their bundles have the same size
 * and keys, and every pair of values under a key passes K_2.m. A shared EMPTY instance wraps a new
 * Bundle with no entries.
 */
package app.auth;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.internal.K_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

public final class AuthBundle implements e_2 {

    public static final AuthBundle EMPTY;

    static {
        Bundle initial = new Bundle();
        EMPTY = new AuthBundle(initial);
    }

    public final Bundle bundle;

    public AuthBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof AuthBundle)) {
            return false;
        }

        AuthBundle that = (AuthBundle) other;
        BaseBundle a = this.bundle;
        BaseBundle b = that.bundle;

        // With both bundles present, equal sizes plus containsAll mean the two key sets match, so
        // walking this side's keys covers every key; {a,b} against {a,c} passes the size check but
        // fails containsAll.
        if (a != null && b != null) {
            if (a.size() != b.size()) {
                return false;
            }

            Set keys = a.keySet();
            if (!keys.containsAll(b.keySet())) {
                return false;
            }

            Iterator it = keys.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                Object valA = a.get(key);
                Object valB = b.get(key);
                if (!K_2.m(valA, valB)) {
                    return false;
                }
            }

            return true;
        } else {
            // Reached when either bundle is null, so the result is true only when both are null.
            return a == b;
        }
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over one element gives 31 + bundle.hashCode(), or 31 when the bundle is
        // null.
        Object[] arr = new Object[] { this.bundle };
        return Arrays.hashCode(arr);
    }
}
