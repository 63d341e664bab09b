/*
 * Holds the one shared InitialState, a PaymentProviderAdapter, made at class load.
 */
package app.sytarel.photos;

public final class InitialState extends PaymentProviderAdapter
{
    public static final InitialState instance;

    static {
        instance = new InitialState();
    }
}
