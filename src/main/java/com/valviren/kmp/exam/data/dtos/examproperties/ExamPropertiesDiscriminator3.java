/*
 * Implements JsonClassDiscriminator with the constant key "examProperties". Any implementation
 * reporting the same key counts as equal.
 */
package com.valviren.kmp.exam.data.dtos.examproperties;

import kotlinx.serialization.json.JsonClassDiscriminator;

public final class ExamPropertiesDiscriminator3 implements JsonClassDiscriminator {
    /**
     * Null and objects that are not a JsonClassDiscriminator return false; otherwise only the
     * discriminator string decides.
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
     * Same constant for every instance of this class.
     */
    public int hashCode() {
        return 1393213910;
    }

    public String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=examProperties)";
    }
}
