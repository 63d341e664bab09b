/*
 * Turns one boolean flag into a one-entry map, using kind to choose the key and the value type.
 */
package app.header;

import api.mapping.MapConvertible;

import java.util.HashMap;
import java.util.Map;

public final class FlagMap implements MapConvertible {
    public final int kind;
    public final boolean value;

    public FlagMap(boolean value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Map toMap() {
        // For example, kind 0 with true gives {"is_required": "true"} with the flag as a string;
        // any other kind gives {"is_available": true} with a boxed Boolean.
        switch (this.kind) {
            case 0: {
                HashMap map = new HashMap<>();
                map.put("is_required", String.valueOf(this.value));
                return map;
            }
            default: {
                HashMap map = new HashMap<>();
                map.put("is_available", this.value);
                return map;
            }
        }
    }
}
