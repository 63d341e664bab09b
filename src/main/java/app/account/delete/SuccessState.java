/*
 * SuccessState variant of AccountDeleteState with no members and one shared instance.
 */
package app.account.delete;

public final class SuccessState extends AccountDeleteState {

    public static final SuccessState instance = new SuccessState();
}
