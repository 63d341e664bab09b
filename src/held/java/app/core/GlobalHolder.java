/*
 * Builds the registry during class initialization: one created with false is filled by
 * AppModules(21).invoke and only then stored in settings.
 */
package app.core;

import app.di.AppModules;

import app.registry.InstanceRegistry;

/**
 * Single holder for the global [InstanceRegistry] singleton.
 */
public abstract class GlobalHolder {

    public static final InstanceRegistry settings;

    static {
        AppModules modules = new AppModules(21);
        InstanceRegistry registry = new InstanceRegistry(false);
        modules.invoke(registry);
        settings = registry;
    }
}
