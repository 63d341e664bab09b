/*
 * Builds one InstanceRegistry at class load, lets a ModuleDefinitionLambda populate it, and then
 * exposes the filled registry as config.
 */
package app.config;

import app.di.InstanceRegistry;
import app.di.modules.ModuleDefinitionLambda;

public abstract class DefaultConfig {

    public static final InstanceRegistry config;

    static {
        ModuleDefinitionLambda definition = new ModuleDefinitionLambda(5);
        InstanceRegistry registry = new InstanceRegistry(false);
        definition.invoke(registry);
        config = registry;
    }
}
