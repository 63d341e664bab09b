/*
 * Supplies a JsonClassDiscriminator object whose discriminator key is fixed at "component", so it
 * can be passed where that annotation is expected.
 */
package com.valviren.kmp.core.domain.models.userdetails;

import kotlinx.serialization.json.JsonClassDiscriminator;

public final class UserDetailsComponentDiscriminator4 implements JsonClassDiscriminator {
    /**
     * Equal to any JsonClassDiscriminator, of any class, that reports "component"; null and other
     * types give false.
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
     * Reports the annotation interface itself, so annotation-type checks treat this as
     * JsonClassDiscriminator.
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
