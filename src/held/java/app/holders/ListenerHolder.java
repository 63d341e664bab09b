/*
 * Holds one shared ClickListener instance, created when the class loads.
 */
package app.holders;

public final class ListenerHolder {
    public static final ClickListener clickListener = new ClickListener();
}
