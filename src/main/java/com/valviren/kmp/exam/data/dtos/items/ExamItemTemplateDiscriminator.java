/*
 * Stands in for a JsonClassDiscriminator annotation with the key "template", the same key the item
 * DTO base declares for its subtypes.
 */
package com.valviren.kmp.exam.data.dtos.items;

import kotlinx.serialization.json.JsonClassDiscriminator;

public final class ExamItemTemplateDiscriminator implements JsonClassDiscriminator {
    /**
     * Matches any JsonClassDiscriminator reporting "template", whatever its class; null gives
     * false.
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
