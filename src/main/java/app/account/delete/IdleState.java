/*
 * IdleState variant of AccountDeleteState with no members and one shared instance.
 */
package app.account.delete;

public final class IdleState extends AccountDeleteState {

    public static final IdleState instance = new IdleState();
}
