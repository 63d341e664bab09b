/*
 * Builds one InstanceRegistry at class load, fills it through AppModules(20), and shares it as
 * defaults.
 */
package app.events2;

import app.di.AppModules;
import app.registry.InstanceRegistry;

public abstract class ThemeHolder {

    public static final InstanceRegistry defaults;

    static {
        AppModules bindingsAdapter = new AppModules(20);
        InstanceRegistry registry = new InstanceRegistry(false);
        bindingsAdapter.invoke(registry);
        defaults = registry;
    }
}
