package app.config3;

import app.di.modules.ModuleDefinitionLambda;

import registry.InstanceRegistry;

/**
 * The experiment registry is built once, on first class load, from definition lambda 19, and is
 * separate from the feature flag registry.
 */
public abstract class ExperimentFlags {
    public static final InstanceRegistry experiments;

    static {
        final ModuleDefinitionLambda experimentsConfigLambda = new ModuleDefinitionLambda(19);
        final InstanceRegistry registry = new InstanceRegistry(false);
        experimentsConfigLambda.invoke(registry);
        experiments = registry;
    }
}
