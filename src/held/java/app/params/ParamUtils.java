package app.params;

import maps.ParameterMap;

import session.ExamSessionManager;

import java.util.Set;

import text.StringUtils;

public final class ParamUtils {
    // Collects every name whose trimmed value is non-empty.
    public static final ParameterMap toNonEmptyMap(ExamSessionManager examSessionManager) {
        ParameterMap parameterMap = new ParameterMap();
        Set<String> names = (Set<String>) examSessionManager.names();
        for (String str : names) {
            String value = examSessionManager.get(str);
            if (value != null) {
                // The trimmed form is what gets stored, not the raw value.
                value = StringUtils.trim(value).toString();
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
