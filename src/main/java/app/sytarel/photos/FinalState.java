/*
 * Holds the one shared FinalState, a PaymentProviderAdapter, made at class load.
 */
package app.sytarel.photos;

public final class FinalState extends PaymentProviderAdapter
{
    public static final FinalState instance;

    static {
        instance = new FinalState();
    }
}
