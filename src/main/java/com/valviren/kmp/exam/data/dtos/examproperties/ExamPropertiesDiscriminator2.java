/*
 * Gives callers a JsonClassDiscriminator object whose discriminator key is always
 * "examProperties", so it can be passed where that annotation is expected.
 */
package com.valviren.kmp.exam.data.dtos.examproperties;

import kotlinx.serialization.json.JsonClassDiscriminator;

public final class ExamPropertiesDiscriminator2 implements JsonClassDiscriminator {
    /**
     * Compares the other object's discriminator() with "examProperties" only; null fails
     * instanceof and yields false.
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

    /**
     * Returns the interface rather than this class, so reflection sees the annotation type.
     */
    public Class annotationType() {
        return JsonClassDiscriminator.class;
    }

    public String discriminator() {
        return "examProperties";
    }

    public int hashCode() {
        return 1393213910;
    }

    public String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=examProperties)";
    }
}
