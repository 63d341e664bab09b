/*
 * Provides a CryptoSession as a SessionProvider, keeping it unchanged in a final field.
 */
package app.payment;

import app.core.crypto.CryptoSession;

public final class SessionSource
implements SessionProvider {
    public final CryptoSession session;

    public SessionSource(CryptoSession cryptoSession) {
        this.session = cryptoSession;
    }
}
