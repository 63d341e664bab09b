/*
 * Stateless singleton implementation of SharedContract, reached through INSTANCE.
 */
package app.payment5;

import app.base3.SharedContract;

public final class DefaultPaymentSuccessEffect implements SharedContract {
    public static final DefaultPaymentSuccessEffect INSTANCE = new DefaultPaymentSuccessEffect();
}
