/*
 * Builds one shared FunctionHolder around DefaultFunction.INSTANCE when the class loads.
 */
package app.coroutines3;

import app.ui.function.FunctionHolder;

public abstract class Defaults {
    public static final FunctionHolder DEFAULT_CONFIG;

    static {
        DEFAULT_CONFIG = new FunctionHolder(DefaultFunction.INSTANCE);
    }
}
