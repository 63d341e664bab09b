/*
 * Holds named int values; the one set in the static block is not a compile-time constant, so it is
 * read at run time.
 */
package app.assessment;

public abstract class StringIds {
    public static final int exo_controls_fastforward_by_amount_description = 2131886080;
    public static final int exo_controls_rewind_by_amount_description = 2131886081;
   public static final int listening_template_attempts_left;
    public static final int mtrl_badge_content_description = 2131886083;

    static {
        listening_template_attempts_left = 2131886082;
    }
}
