/*
 * Holds one shared companion instance and nothing else.
 */
package app.drasaza;

public abstract class NavigationActions {

    public static final NavigationActionsCompanion Companion = new NavigationActionsCompanion();
}
