/*
 * The fixed string matches neither qa nor staging, so environment always evaluates to 1.
 */
package app.payment3;


public final class EnvironmentConfig {
    public final int environment = !kotlin.text.StringsKt.equals("productionRow", "qa", false) && !kotlin.text.StringsKt.equals("productionRow", "staging", false) ? 1 : 3;
}
