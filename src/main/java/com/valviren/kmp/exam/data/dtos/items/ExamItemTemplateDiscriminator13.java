/*
 * Stands in for a JsonClassDiscriminator annotation keyed "template". Any implementation reporting
 * that key compares equal to it.
 */
package com.valviren.kmp.exam.data.dtos.items;

import kotlinx.serialization.json.JsonClassDiscriminator;

public final class ExamItemTemplateDiscriminator13 implements JsonClassDiscriminator {
    /**
     * Null fails the instanceof check and returns false; otherwise only discriminator() decides.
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
     * Constant, so every instance hashes alike.
     */
    public int hashCode() {
        return -1693791458;
    }

    public String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=template)";
    }
}
