/*
 * Stateless singleton that is both a CertificateStoreState and a CancelableMarker, shared through
 * INSTANCE.
 */
package app.feature.list;

import app.base3.CancelableMarker;

public final class CertificateActionHandler extends BaseActionHandler implements CancelableMarker {
    public static final CertificateActionHandler INSTANCE = new CertificateActionHandler();
}
