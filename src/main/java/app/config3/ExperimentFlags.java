/*
 * Builds a Koin module once, at class load. AnalyticsModuleDefinitions(19) adds its definitions to
 * the module, which is then published as experiments.
 */
package app.config3;

import app.di.modules.AnalyticsModuleDefinitions;

import org.koin.core.module.Module;

public abstract class ExperimentFlags {
    public static final Module experiments;

    static {
        final AnalyticsModuleDefinitions experimentsConfigLambda = new AnalyticsModuleDefinitions(19);
        final Module registry = new Module(false);
        experimentsConfigLambda.invoke(registry);
        experiments = registry;
    }
}
