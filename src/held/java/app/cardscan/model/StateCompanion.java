/*
 * Returns the serializer for FetchSittingsContinuation taken from that class's cached serializer
 * delegate.
 */
package app.cardscan.model;

import kotlinx.serialization.KSerializer;

public final class StateCompanion {
    public final KSerializer<FetchSittingsContinuation> serializer() {
        return (KSerializer) FetchSittingsContinuation.$cachedSerializer$delegate.getValue();
    }
}
