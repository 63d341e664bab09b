/*
 * Stands in for a JsonClassDiscriminator annotation whose key is "examProperties". Equality, hash
 * and text form are all fixed by that key.
 */
package com.valviren.kmp.exam.data.dtos.examproperties;

import kotlinx.serialization.json.JsonClassDiscriminator;

public final class ExamPropertiesDiscriminator implements JsonClassDiscriminator {
    /**
     * Matches any JsonClassDiscriminator returning "examProperties", whatever its class; null or a
     * non-annotation argument gives false.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof JsonClassDiscriminator)) {
            return false;
        }
        if (!"examProperties".equals(((JsonClassDiscriminator) obj).discriminator())) {
            return false;
        }
        return true;
    }

    public Class annotationType() {
        return JsonClassDiscriminator.class;
    }

    public String discriminator() {
        return "examProperties";
    }

    /**
     * Constant, so every instance of this class hashes alike.
     */
    public int hashCode() {
        return 1393213910;
    }

    public String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=examProperties)";
    }
}
