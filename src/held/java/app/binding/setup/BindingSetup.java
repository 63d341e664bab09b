/*
 * Builds one shared configuration at class load: a new a_2 made with false is passed once to
 * ActionFunction(7) and then published as defaultConfig.
 */
package app.binding.setup;

import app.download.ActionFunction;

import ct.a_2;

public abstract class BindingSetup
{
    public static final a_2 defaultConfig;

    static {
        final ActionFunction action = new ActionFunction(7);
        final a_2 configuration = new a_2(false);
        // Applies the declarations to the freshly created configuration.
        action.invoke(configuration);
        defaultConfig = configuration;
    }
}
