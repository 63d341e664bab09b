/*
 * Holds one shared IdleState in INSTANCE; it adds no fields to State.
 */
package app.states;

public final class IdleState extends State {
    public static final IdleState INSTANCE = new IdleState();
}
