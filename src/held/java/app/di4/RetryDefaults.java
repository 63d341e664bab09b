/*
 * On class initialization, ModuleDispatcher(21) populates a new InstanceRegistry, which then
 * becomes the shared defaultConfig field.
 */
package app.di4;

import app.config5.ModuleDispatcher;

import registry.InstanceRegistry;

public abstract class RetryDefaults {
    public static final InstanceRegistry defaultConfig;

    static {
        ModuleDispatcher module = new ModuleDispatcher(21);
        InstanceRegistry registry = new InstanceRegistry(false);
        module.invoke(registry);
        defaultConfig = registry;
    }
}
