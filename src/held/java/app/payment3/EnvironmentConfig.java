package app.payment3;

import app.text.StringUtils;

public final class EnvironmentConfig {
    /**
     * Both matches compare fixed strings, so the result is always 1 unless those literals change.
     */
    public final int environment = !StringUtils.matches("productionRow", "qa", false) && !StringUtils.matches("productionRow", "staging", false) ? 1 : 3;
}
