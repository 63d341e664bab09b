/*
 * Immutable event value holding a required payload and priority plus an optional ProductData;
 * equality and hashing cover all three fields. The constructor checks payload first, then
 * priority, and throws NullPointerException for whichever is null. EventFactory offers shortcuts
 * that fill in the priority and leave productData null.
 */
package app.event;

public final class Event extends EventFactory {
    public final Object payload;
    public final Priority priority;
    public final ProductData productData;

    public Event(Object obj, Priority priority2, ProductData productData2) {
        if (obj != null) {
            this.payload = obj;
            if (priority2 != null) {
                this.priority = priority2;
                this.productData = productData2;
                return;
            }
            throw new NullPointerException("Null priority");
        }
        throw new NullPointerException("Null payload");
    }

    @Override
    public final String toString() {
        return "Event{code=" + ((Object) null) + ", payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventFactory) {
            Event event = (Event) ((EventFactory) obj);
            if (this.payload.equals(event.payload) && this.priority.equals(event.priority)) {
                ProductData productData1 = this.productData;
                ProductData productData2 = event.productData;
                // A null productData equals only another null productData.
                if (productData1 == null) {
                    if (productData2 != null) {
                        return false;
                    }
                } else if (!productData1.equals(productData2)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i;
        // Uses the multiplier 1000003 in int arithmetic, so the products wrap on overflow. The
        // hash stays consistent with equals because it covers the same three fields.
        int hashCode = ((((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode()) * 1000003;
        ProductData productData1 = this.productData;
        if (productData1 == null) {
            // A missing productData contributes 0, which matches equals treating two nulls as
            // equal.
            i = 0;
        } else {
            i = productData1.hashCode();
        }
        return hashCode ^ i;
    }
}
