/*
 * Immutable value object that ties a numeric id to a transport context and an encoded event.
 * Equality, hashing and text form all use these three fields.
 */
package eventstore;

import transport.EncodedEvent;
import transport.TransportContext;

public final class PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final EncodedEvent event;

    public PersistedEvent(long j, TransportContext transportContext, EncodedEvent encodedEvent) {
        this.id = j;
        this.transportContext = transportContext;
        this.event = encodedEvent;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PersistedEvent) {
            PersistedEvent persistedEvent = (PersistedEvent) o;
            // The id is compared first, then both objects through their own equals; both fields
            // must be non-null, since equals is called on them directly.
            return this.id == persistedEvent.id && this.transportContext.equals(persistedEvent.transportContext) && this.event.equals(persistedEvent.event);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.id;
        // The long id is folded to an int by XOR of its high and low halves; for id 1 that gives
        // 1, XOR 1000003 gives 1000002, and each field is then mixed in by multiply-and-XOR with
        // int overflow.
        return ((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003 ^ this.transportContext.hashCode()) * 1000003 ^ this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
