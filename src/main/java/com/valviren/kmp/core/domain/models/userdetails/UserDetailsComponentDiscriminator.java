/*
 * Stands in for a JsonClassDiscriminator annotation with the fixed key "component", so code
 * reading that annotation can be handed a plain object instead.
 */
package com.valviren.kmp.core.domain.models.userdetails;

import kotlinx.serialization.json.JsonClassDiscriminator;

public final class UserDetailsComponentDiscriminator implements JsonClassDiscriminator {
    /**
     * Compares by discriminator value alone, so instances of other implementing classes can equal
     * this one; null returns false.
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

    public Class annotationType() {
        return JsonClassDiscriminator.class;
    }

    public String discriminator() {
        return "component";
    }

    /**
     * A fixed value, so every instance hashes alike.
     */
    public int hashCode() {
        return -2034295911;
    }

    public String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=component)";
    }
}
