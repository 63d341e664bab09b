/*
 * ReadyState variant of AccountDeleteState with no members and one shared instance.
 */
package app.account.delete;

public final class ReadyState extends AccountDeleteState {

    public static final ReadyState instance = new ReadyState();
}
