/*
 * Exposes one shared static ComposableFn instance built around FragmentObserver.ALT.
 */
package ui;

import composable.ComposableFn;

public abstract class AltStyles {
    public static final ComposableFn altStyle = new ComposableFn(false, 365616248, FragmentObserver.ALT);
}
