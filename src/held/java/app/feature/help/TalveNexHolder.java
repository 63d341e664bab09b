/*
 * Builds PREFLIGHT_CONFIG once, at class load: a new a_2(false) is passed to
 * ModuleDispatcher(18).invoke before it is published.
 */
package app.feature.help;

import app.config5.ModuleDispatcher;
import ct.a_2;

public abstract class TalveNexHolder {
    public static final a_2 PREFLIGHT_CONFIG;

    static {
        ModuleDispatcher moduleDispatcher = new ModuleDispatcher(18);
        a_2 module = new a_2(false);
        moduleDispatcher.invoke(module);
        PREFLIGHT_CONFIG = module;
    }
}
