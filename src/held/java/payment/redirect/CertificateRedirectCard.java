package payment.redirect;

import app.dashboard.CardItem;
import app.dashboard.CardType;

import app.dashboard.home.DispatchAdapter;

/**
 * Dashboard card whose type is always CERTIFICATE_REDIRECT_CARD; only the redirect data differs
 * between instances.
 */
public final class CertificateRedirectCard implements CardItem {
    public final CardType type;

    public final DispatchAdapter redirectData;

    public CertificateRedirectCard(DispatchAdapter redirectData) {
        this.redirectData = redirectData;
        this.type = CardType.CERTIFICATE_REDIRECT_CARD;
    }

    @Override // app.dashboard.CardItem
    public CardType getType() {
        return this.type;
    }
}
