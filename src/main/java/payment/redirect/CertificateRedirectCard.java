/*
 * Dashboard card item whose type is always CERTIFICATE_REDIRECT_CARD, holding a function from
 * Object to Object that is stored as given.
 */
package payment.redirect;

import app.dashboard.CardItem;
import app.dashboard.CardType;

import kotlin.jvm.functions.Function1;

public final class CertificateRedirectCard implements CardItem {
    public final CardType type;

    public final Function1<Object, Object> redirectData;

    public CertificateRedirectCard(Function1<Object, Object> redirectData) {
        this.redirectData = redirectData;
        this.type = CardType.CERTIFICATE_REDIRECT_CARD;
    }

    @Override // app.dashboard.CardItem
    public CardType getType() {
        return this.type;
    }
}
