/*
 * Single shared PayTMState value, created once in the static initializer and reached through
 * INSTANCE.
 */
package app.payment.paytm;

public final class ExactSizeSingleton extends PayTMState {
    public static final ExactSizeSingleton INSTANCE;

    static {
        ExactSizeSingleton exactSizeSingleton = new ExactSizeSingleton();
        INSTANCE = exactSizeSingleton;
    }
}
