/*
 * Implements JsonClassDiscriminator with the constant key "component". Equality looks at that key
 * only, and the hash and text form never change.
 */
package com.valviren.kmp.core.domain.models.userdetails;

import kotlinx.serialization.json.JsonClassDiscriminator;

public final class UserDetailsComponentDiscriminator3 implements JsonClassDiscriminator {
    /**
     * Null fails instanceof and returns false; any other JsonClassDiscriminator is equal when it
     * also reports "component".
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
     * Constant, so every instance of this class hashes alike.
     */
    public int hashCode() {
        return -2034295911;
    }

    public String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=component)";
    }
}
