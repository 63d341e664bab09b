/*
 * ErrorState variant of AccountDeleteState with no members and one shared instance.
 */
package app.account.delete;

public final class ErrorState extends AccountDeleteState {

    public static final ErrorState instance = new ErrorState();
}
