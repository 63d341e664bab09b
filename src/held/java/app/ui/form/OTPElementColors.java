/*
 * Value pair of two colors held as packed longs, one for the selected border and one for the
 * placeholder. Equality, hashing and text are delegated to color helpers.
 */
package app.ui.form;

public final class OTPElementColors {
    public final long placeholder;
    public final long selectedBorder;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OTPElementColors)) {
            return false;
        }
        OTPElementColors oTPElementColors = (OTPElementColors) obj;
        // Colors are compared through a helper rather than ==, with selectedBorder checked first.
        return k1.r_2.c(this.selectedBorder, oTPElementColors.selectedBorder) && k1.r_2.c(this.placeholder, oTPElementColors.placeholder);
    }

    public final int hashCode() {
        int ignored = k1.r_2.j_2;
        // The hash is placeholderHash + 31 × selectedBorderHash. For example, hashes of 2 and 3
        // give 2 + 93 = 95.
        return Fq.v_2.a(this.placeholder) + (Fq.v_2.a(this.selectedBorder) * 31);
    }

    public final String toString() {
        return p2.w_2.r("OTPElementColors(selectedBorder=", k1.r_2.i(this.selectedBorder), ", placeholder=", k1.r_2.i(this.placeholder), ")");
    }

    /**
     * Parameter order is selectedBorder first, then placeholder, which is the reverse of the field
     * order.
     */
    public OTPElementColors(long selectedBorder, long placeholder) {
        this.selectedBorder = selectedBorder;
        this.placeholder = placeholder;
    }
}
