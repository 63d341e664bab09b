/*
 * Wraps a non-null encoding name with value equality: two instances are equal exactly when their
 * names are equal.
 */
package app.event;

import app.capture.dispatch.MiscHelpers;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        if (str != null) {
            this.name = str;
            return;
        }
        // A null name is rejected at construction, so equals and hashCode can call methods on name
        // without checks.
        throw new NullPointerException("name is null");
    }

    @Override
    public final String toString() {
        return MiscHelpers.appendTwoAndGet(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }

    @Override
    public final int hashCode() {
        // For a name whose hash is 97, such as "a", this gives 97 ^ 1000003 = 999970.
        return this.name.hashCode() ^ 1000003;
    }
}
