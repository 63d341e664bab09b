package api.mapping;

import java.util.Map;

/** Implemented by objects that can be expressed as a map. */
public interface MapConvertible {

    /**
     * Returns the object's contents as string keys mapped to values.
     */
    Map<String, ?> toMap();
}
