/*
 * Gives code that expects a JsonClassDiscriminator a plain object whose discriminator key is
 * always "component".
 */
package com.valviren.kmp.core.domain.models.userdetails;

import kotlinx.serialization.json.JsonClassDiscriminator;

public final class UserDetailsComponentDiscriminator2 implements JsonClassDiscriminator {
    /**
     * True for any JsonClassDiscriminator whose discriminator() is "component", whatever its
     * class; null or non-annotation objects give false.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof JsonClassDiscriminator)) {
            return false;
        }
        if (!"component".equals(((JsonClassDiscriminator) obj).discriminator())) {
            return false;
        }
        return true;
    }

    /**
     * Returns the interface, not this class, so reflective checks see a JsonClassDiscriminator.
     */
    public Class annotationType() {
        return JsonClassDiscriminator.class;
    }

    public String discriminator() {
        return "component";
    }

    public int hashCode() {
        return -2034295911;
    }

    public String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=component)";
    }
}
