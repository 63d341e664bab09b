/*
 * Exposes one StateCompanion, created when the class loads, through the static Companion field.
 */
package app.states;

public abstract class StateHolder {
    public static final StateCompanion Companion = new StateCompanion();
}
