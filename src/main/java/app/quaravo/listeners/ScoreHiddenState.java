/*
 * Stateless singleton score state, shared through INSTANCE.
 */
package app.quaravo.listeners;

public final class ScoreHiddenState extends ScoreBaseState {
    public static final ScoreHiddenState INSTANCE = new ScoreHiddenState();
}
