package analytics.event;

import java.util.Collections;
import java.util.Map;

/**
 * Builds the base maps of the event interfaces; typed from Java so that events may copy them
 * into maps of nullable or non-null values alike.
 */
final class EventMaps {
    private EventMaps() {
    }

    static Map<String, Object> of(String key, Object value) {
        return Collections.singletonMap(key, value);
    }
}
