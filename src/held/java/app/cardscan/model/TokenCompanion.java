/*
 * Returns the serializer for Token taken from Token's cached serializer delegate.
 */
package app.cardscan.model;

import kotlinx.serialization.KSerializer;

public final class TokenCompanion {
    public final KSerializer<Token> serializer() {
        return (KSerializer) Token.$cachedSerializer$delegate.getValue();
    }
}
