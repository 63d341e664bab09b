/*
 * Same pattern with AnalyticsModuleDefinitions(18): the module is filled inside the static
 * initializer before flags is assigned.
 */
package app.config3;

import app.di.modules.AnalyticsModuleDefinitions;

import org.koin.core.module.Module;

public abstract class FeatureFlags {
    public static final Module flags;

    static {
        final AnalyticsModuleDefinitions flagsConfigLambda = new AnalyticsModuleDefinitions(18);
        final Module registry = new Module(false);
        flagsConfigLambda.invoke(registry);
        flags = registry;
    }
}
