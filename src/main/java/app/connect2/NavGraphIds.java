/*
 * Three navigation graph resource ids kept as static int fields.
 */
package app.connect2;

public abstract class NavGraphIds {
    public static final int connect_nav_graph;
    public static final int full_screen_connect_nav_graph = 0x7f11000d;
    public static final int generic_nav_graph = 0x7f11000e;

    static {
        // Assigning here rather than at the declaration keeps connect_nav_graph from being a
        // compile-time constant, unlike the other two.
        connect_nav_graph = 0x7f110009;
    }
}
