/*
 * Builds one ct.a_2 registry at class load by running AppModules(3) on it, then exposes it as
 * REGISTRY.
 */
package app.valsavel;

import app.di.AppModules;

public abstract class ValsaVelConfigHolder {
    public static final ct.a_2 REGISTRY;

    static {
        AppModules appModules = new AppModules(3);
        ct.a_2 module = new ct.a_2(false);
        appModules.invoke(module);
        REGISTRY = module;
    }
}
