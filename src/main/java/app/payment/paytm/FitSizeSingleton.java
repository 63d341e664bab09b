/*
 * Single PayTMState object, created in the static block and reached only through INSTANCE.
 */
package app.payment.paytm;

public final class FitSizeSingleton extends PayTMState {
    public static final FitSizeSingleton INSTANCE;

    static {
        FitSizeSingleton fitSizeSingleton = new FitSizeSingleton();
        INSTANCE = fitSizeSingleton;
    }
}
