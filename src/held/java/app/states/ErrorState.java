/*
 * Holds one shared ErrorState in INSTANCE, so all users see the same object.
 */
package app.states;

public final class ErrorState extends State {
    public static final ErrorState INSTANCE = new ErrorState();
}
