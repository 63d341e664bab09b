/*
 * Wraps one CryptoSession in a final field. A single Companion instance is created when the class
 * loads.
 */
package app.payment;

import app.core.crypto.CryptoSession;

public final class SessionHolder {
    public static final SessionHolderCompanion Companion = new SessionHolderCompanion();
    public final CryptoSession session;

    public SessionHolder(CryptoSession cryptoSession) {
        this.session = cryptoSession;
    }
}
