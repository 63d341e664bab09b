/*
 * Single shared CertificateRecord that is also an AvailablePaymentOption; it declares no members.
 */
package app.currency;

import app.base3.AvailablePaymentOption;

public final class DefaultCurrencySource extends CertificateRecord implements AvailablePaymentOption {

    public static final DefaultCurrencySource instance = new DefaultCurrencySource();

}
