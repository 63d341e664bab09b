/*
 * Returns a fixed property map chosen only by an integer variant. Variants 0, 7, 9, 10, 16 and 17
 * return the shared empty map. Variant 8 returns a one-entry map holding an error message. Every
 * other value, negatives included, returns a new empty HashMap.
 */
package app.photocheck;

import api.mapping.MapConvertible;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public final class EventPropertiesProvider implements MapConvertible {
    public final int variant;

    public EventPropertiesProvider(int i) {
        this.variant = i;
    }

    @Override
    public final Map toMap() {
        // Kotlin's emptyMap is read-only, so callers can add entries only to the HashMap results.
        Map emptyMap = kotlin.collections.MapsKt.emptyMap();
        switch (this.variant) {
            case 0:
                return emptyMap;
            case 1:
                return new HashMap();
            case 2:
                return new HashMap();
            case 3:
                return new HashMap();
            case 4:
                return new HashMap();
            case 5:
                return new HashMap();
            case 6:
                return new HashMap();
            case 7:
                return emptyMap;
            case 8:
                // mapOf with a single Pair yields a read-only map with just the error key.
                return kotlin.collections.MapsKt.mapOf(new Pair("error", "No current user."));
            case 9:
                return emptyMap;
            case 10:
                return emptyMap;
            case 11:
                return new HashMap();
            case 12:
                return new HashMap();
            case 13:
                return new HashMap();
            case 14:
                return new HashMap();
            case 15:
                return new HashMap();
            case 16:
                return emptyMap;
            case 17:
                return emptyMap;
            case 18:
                return new HashMap();
            case 19:
                return new HashMap();
            case 20:
                return new HashMap();
            // Any value below 0 or above 20 ends up here.
            default:
                return new HashMap();
        }
    }
}
