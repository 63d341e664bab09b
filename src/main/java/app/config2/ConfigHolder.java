/*
 * Builds one Koin Module when the class loads, by letting an ExamModuleDefinitions created with 17
 * register its definitions into it.
 */
package app.config2;

import app.di.modules.ExamModuleDefinitions;

import org.koin.core.module.Module;

public abstract class ConfigHolder {
    public static final Module config;

    static {
        ExamModuleDefinitions definition = new ExamModuleDefinitions(17);
        Module registry = new Module(false);
        definition.invoke(registry);
        // The module is stored only after invoke has filled it, so any reader of config sees the
        // populated module.
        config = registry;
    }
}
