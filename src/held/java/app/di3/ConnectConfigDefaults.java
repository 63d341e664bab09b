/*
 * Builds the static connectConfig registry once, during class initialization, by letting
 * ModuleDispatcher(19) fill a new InstanceRegistry.
 */
package app.di3;

import app.config5.ModuleDispatcher;

import registry.InstanceRegistry;

public abstract class ConnectConfigDefaults {
    public static final InstanceRegistry connectConfig;

    static {
        ModuleDispatcher module = new ModuleDispatcher(19);
        InstanceRegistry registry = new InstanceRegistry(false);
        module.invoke(registry);
        connectConfig = registry;
    }
}
