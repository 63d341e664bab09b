package app.config3;

import app.di.modules.ModuleDefinitionLambda;

import registry.InstanceRegistry;

/**
 * The flag registry is built once, when the class is first loaded, by running definition lambda 18
 * over a new registry.
 */
public abstract class FeatureFlags {
    public static final InstanceRegistry flags;

    static {
        final ModuleDefinitionLambda flagsConfigLambda = new ModuleDefinitionLambda(18);
        final InstanceRegistry registry = new InstanceRegistry(false);
        flagsConfigLambda.invoke(registry);
        flags = registry;
    }
}
