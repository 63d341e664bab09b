/*
 * Holds one shared ComposableFn, built once when the class loads by wrapping the
 * ComposableSingletons$DefaultAnimationSpecKt instance with a fixed key.
 */
package app.ui.preflight;

import composable.ComposableFn;

public abstract class DefaultAnimationSpec {
    public static final ComposableFn DEFAULT;

    static {
        ComposableSingletons$DefaultAnimationSpecKt composableSingletons$DefaultAnimationSpecKt = ComposableSingletons$DefaultAnimationSpecKt.INSTANCE;
        DEFAULT = new ComposableFn(false, 1996573206, composableSingletons$DefaultAnimationSpecKt);
    }
}
