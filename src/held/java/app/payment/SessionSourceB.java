/*
 * Holds one CryptoSession in a final field and is typed as a Marker.
 */
package app.payment;

import app.core.crypto.CryptoSession;

public final class SessionSourceB
implements Marker {
    public final CryptoSession session;

    public SessionSourceB(CryptoSession cryptoSession) {
        this.session = cryptoSession;
    }
}
