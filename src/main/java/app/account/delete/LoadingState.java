/*
 * LoadingState variant of AccountDeleteState with no members and one shared instance.
 */
package app.account.delete;

public final class LoadingState extends AccountDeleteState {

    public static final LoadingState instance = new LoadingState();
}
