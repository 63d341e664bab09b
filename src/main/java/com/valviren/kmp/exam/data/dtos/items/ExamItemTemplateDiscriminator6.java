/*
 * Stands in for a JsonClassDiscriminator annotation with the fixed key "template". Equality, hash
 * and text form depend only on that key.
 */
package com.valviren.kmp.exam.data.dtos.items;

import kotlinx.serialization.json.JsonClassDiscriminator;

public final class ExamItemTemplateDiscriminator6 implements JsonClassDiscriminator {
    /**
     * Compares only the discriminator string, so other implementing classes can be equal; null
     * returns false.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof JsonClassDiscriminator)) {
            return false;
        }
        if (!"template".equals(((JsonClassDiscriminator) obj).discriminator())) {
            return false;
        }
        return true;
    }

    public Class annotationType() {
        return JsonClassDiscriminator.class;
    }

    public String discriminator() {
        return "template";
    }

    /**
     * Fixed value for every instance.
     */
    public int hashCode() {
        return -1693791458;
    }

    public String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=template)";
    }
}
