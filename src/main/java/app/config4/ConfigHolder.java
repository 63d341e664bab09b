package app.config4;

import app.di.modules.ModuleDefinitionLambda;

/**
 * Holds one registry, filled once at class load by definition 21.
 */
public abstract class ConfigHolder {
    public static final app.registry.InstanceRegistry settings;

    static {
        ModuleDefinitionLambda definition = new ModuleDefinitionLambda(21);
        // Registry is built and filled before publishing, so readers never see it empty.
        app.registry.InstanceRegistry registry = new app.registry.InstanceRegistry(false);
        definition.invoke(registry);
        settings = registry;
    }
}
