/*
 * Implements the JsonClassDiscriminator annotation interface as an ordinary object whose methods
 * all switch on variant. Variant 0 means discriminator "component", 1 means "template", and any
 * other value means "examProperties". Each method follows the same mapping, so one instance
 * consistently represents one of the three discriminators.
 */
package app.content;

import kotlinx.serialization.json.JsonClassDiscriminator;

public final class DiscriminatorAnnotation implements JsonClassDiscriminator {

    // Selects which discriminator this instance stands for.
    public final int variant;

    public DiscriminatorAnnotation(int i) {
        this.variant = i;
    }

    /**
     * All branches return the same class, so annotationType does not depend on variant.
     */
    @Override
    public final Class annotationType() {
        switch (this.variant) {
            case 0:
                return JsonClassDiscriminator.class;
            case 1:
                return JsonClassDiscriminator.class;
            default:
                return JsonClassDiscriminator.class;
        }
    }

    @Override
    public final String discriminator() {
        switch (this.variant) {
            case 0:
                return "component";
            case 1:
                return "template";
            default:
                return "examProperties";
        }
    }

    /**
     * Matches any JsonClassDiscriminator implementation, not only this class, whose discriminator
     * string equals this variant's; null and other types give false. Two instances with different
     * variants but the same string, such as 2 and 7, compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (this.variant) {
            case 0:
                if (!(obj instanceof JsonClassDiscriminator)
                || !"component".equals(((JsonClassDiscriminator) obj).discriminator())) {
                    return false;
                }
                return true;
            case 1:
                if (!(obj instanceof JsonClassDiscriminator)
                || !"template".equals(((JsonClassDiscriminator) obj).discriminator())) {
                    return false;
                }
                return true;
            default:
                if (!(obj instanceof JsonClassDiscriminator)
                || !"examProperties".equals(((JsonClassDiscriminator) obj).discriminator())) {
                    return false;
                }
                return true;
        }
    }

    /**
     * A fixed constant per variant. Every value outside 0 and 1 shares the default constant, which
     * keeps equal instances of this class hashing alike.
     */
    @Override
    public final int hashCode() {
        switch (this.variant) {
            case 0:
                return -2034295911;
            case 1:
                return -1693791458;
            default:
                return 1393213910;
        }
    }

    /**
     * Uses the same fixed-string scheme: the text names the annotation class and this variant's
     * discriminator value.
     */
    @Override
    public final String toString() {
        switch (this.variant) {
            case 0:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=component)";
            case 1:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=template)";
            default:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=examProperties)";
        }
    }
}
