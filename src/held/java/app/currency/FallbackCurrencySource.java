/*
 * Single shared CertificateRecord that is also a CancelableMarker, with no members.
 */
package app.currency;

import app.base3.CancelableMarker;

public final class FallbackCurrencySource extends CertificateRecord implements CancelableMarker {

    public static final FallbackCurrencySource instance = new FallbackCurrencySource();

}
