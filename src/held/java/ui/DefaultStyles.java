/*
 * Exposes one shared static ComposableFn instance built around FragmentObserver.DEFAULT.
 */
package ui;

import composable.ComposableFn;

public abstract class DefaultStyles {
    public static final ComposableFn defaultStyle = new ComposableFn(false, -521733208, FragmentObserver.DEFAULT);
}
