/*
 * Base class for player actions, each carrying an integer code fixed at construction.
 */
package app.listening;

public abstract class PlayerAction {
    public final int code;

    public PlayerAction(final int code) {
        this.code = code;
    }
}
