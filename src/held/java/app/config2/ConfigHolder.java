package app.config2;

import app.di.modules.ModuleDefinitionLambda;
import registry.InstanceRegistry;

public abstract class ConfigHolder {
    public static final InstanceRegistry config;

    static {
        // Definition 17 fills the registry before it is published, so readers never see a
        // half-built config.
        ModuleDefinitionLambda definition = new ModuleDefinitionLambda(17);
        InstanceRegistry registry = new InstanceRegistry(false);
        definition.invoke(registry);
        config = registry;
    }
}
