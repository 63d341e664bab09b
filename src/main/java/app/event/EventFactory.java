/*
 * Static shortcuts that build an Event with DEFAULT or VERY_LOW priority and no productData; a
 * null payload still throws NullPointerException.
 */
package app.event;

public abstract class EventFactory {
    public static Event ofDefault(Object obj) {
        return new Event(obj, Priority.DEFAULT, null);
    }

    public static Event ofVeryLow(Object obj) {
        return new Event(obj, Priority.VERY_LOW, null);
    }
}
