/*
 * EmptyState variant of AccountDeleteState with no members and one shared instance.
 */
package app.account.delete;

public final class EmptyState extends AccountDeleteState {

    public static final EmptyState instance = new EmptyState();
}
