/*
 * Builds one Koin module when the class is initialised, fills it through
 * AuthenticationModuleDefinitions, and publishes it as settings.
 */
package app.config4;

import app.di.modules.AuthenticationModuleDefinitions;

import org.koin.core.module.Module;

public abstract class ConfigHolder {
    public static final Module settings;

    static {
        AuthenticationModuleDefinitions definition = new AuthenticationModuleDefinitions();
        Module registry = new Module(false);
        definition.invoke(registry);
        settings = registry;
    }
}
