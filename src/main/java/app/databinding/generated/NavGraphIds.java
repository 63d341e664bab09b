/*
 * Holds four navigation graph resource ids as int constants; the one assigned in the static block
 * is not a compile-time constant, so callers read it at runtime.
 */
package app.databinding.generated;

public abstract class NavGraphIds {
    public static final int generic_nav_graph = 2131820558;
    public static final int lead_details_nav_graph = 2131820561;
    public static final int lead_gen_form_nav_graph;
    public static final int lead_generation_nav_graph = 2131820563;

    static {
        lead_gen_form_nav_graph = 2131820562;
    }
}
