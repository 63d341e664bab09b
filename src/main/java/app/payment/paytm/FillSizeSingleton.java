/*
 * One shared PayTMState instance, built when the class loads and exposed as INSTANCE.
 */
package app.payment.paytm;

public final class FillSizeSingleton extends PayTMState {
    public static final FillSizeSingleton INSTANCE;

    static {
        FillSizeSingleton fillSizeSingleton = new FillSizeSingleton();
        INSTANCE = fillSizeSingleton;
    }
}
