package app.params;

import io.ktor.http.Parameters;

import kotlin.collections.builders.MapBuilder;

import java.util.Set;

import kotlin.text.StringsKt;

public final class ParamUtils {
    // Collects every name whose trimmed value is non-empty.
    public static final java.util.Map<String, String> toNonEmptyMap(Parameters examSessionManager) {
        MapBuilder<String, String> parameterMap = new MapBuilder<>();
        Set<String> names = (Set<String>) examSessionManager.names();
        for (String str : names) {
            String value = examSessionManager.get(str);
            if (value != null) {
                // The trimmed form is what gets stored, not the raw value.
                value = StringsKt.trim((CharSequence) value).toString();
            } else {
                value = null;
            }
            if (value != null && value.length() != 0) {
                parameterMap.put(str, value);
            }
        }
        // Returns the built map rather than the builder, so later puts do not reach it.
        return parameterMap.build();
    }
}
