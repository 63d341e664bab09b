/*
 * DisabledState variant of AccountDeleteState with no members and one shared instance.
 */
package app.account.delete;

public final class DisabledState extends AccountDeleteState {

    public static final DisabledState instance = new DisabledState();
}
