/*
 * Builds one InstanceRegistry at class initialization by passing a new registry to
 * AppModules(11).invoke and keeps it as the shared defaultModules.
 */
package app.di2;

import app.di.AppModules;
import app.registry.InstanceRegistry;

public abstract class DefaultExamModules {

    public static final InstanceRegistry defaultModules;

    static {
        AppModules appModules = new AppModules(11);
        InstanceRegistry instanceRegistry = new InstanceRegistry(false);
        appModules.invoke(instanceRegistry);
        defaultModules = instanceRegistry;
    }
}
