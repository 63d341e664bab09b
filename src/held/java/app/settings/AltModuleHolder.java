package app.settings;

import app.di.AppModules;

import registry.InstanceRegistry;

/**
 * Holds one registry built once, at class initialization.
 */
public abstract class AltModuleHolder {
    public static final InstanceRegistry settings;

    static {
        InstanceRegistry instanceRegistry = new InstanceRegistry(false);
        // The argument 29 selects a module set other than the one DefaultModuleHolder installs.
        new AppModules(29).invoke(instanceRegistry);
        settings = instanceRegistry;
    }
}
