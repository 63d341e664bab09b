package app.binding;

import app.di.AppModules;

import registry.InstanceRegistry;

/**
 * Holds one registry built once, at class initialization.
 */
public abstract class DefaultModuleHolder {
    public static final InstanceRegistry settings;

    static {
        InstanceRegistry instanceRegistry = new InstanceRegistry(false);
        // The argument 28 selects which module set is installed into the registry.
        new AppModules(28).invoke(instanceRegistry);
        settings = instanceRegistry;
    }
}
