/*
 * Stands in for a JsonClassDiscriminator annotation whose key is "component". Equality, hashing
 * and the text form all depend only on that fixed key.
 */
package com.valviren.kmp.connectcode.data.dtos;

import kotlinx.serialization.json.JsonClassDiscriminator;

public final class ConnectCodeComponentDiscriminator implements JsonClassDiscriminator {
    /**
     * Matches any JsonClassDiscriminator reporting "component", whatever its class; null or other
     * types fail the instanceof check and give false.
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

    public int hashCode() {
        return -2034295911;
    }

    public String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=component)";
    }
}
