/*
 * Builds the shared defaultConfig once, at class load, by having a ModuleDispatcher created with
 * argument 5 run invoke on a fresh a_2(false).
 */
package app.bootstrap;

import app.config5.ModuleDispatcher;

import ct.a_2;

public abstract class ConfigBootstrap {
    public static final a_2 defaultConfig;

    static {
        ModuleDispatcher moduleDispatcher = new ModuleDispatcher(5);
        a_2 instanceRegistry = new a_2(false);
        moduleDispatcher.invoke(instanceRegistry);
        // The field is assigned only after invoke returns, so any reader of defaultConfig sees the
        // instance after the dispatcher has run on it.
        defaultConfig = instanceRegistry;
    }
}
