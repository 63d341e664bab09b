/*
 * Builds one InstanceRegistry when the class loads by applying a ConfigLambda declaration to it,
 * then exposes it as config.
 */
package app.settings2;

import app.sytarel.violation.ConfigLambda;
import di.InstanceRegistry;

public abstract class Settings {
    public static final InstanceRegistry config;

    static {
        ConfigLambda declaration = new ConfigLambda(29);
        InstanceRegistry registry = new InstanceRegistry(false);
        declaration.invoke(registry);
        config = registry;
    }
}
