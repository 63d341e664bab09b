/*
 * Holds one shared composable wrapper around the arrow-drop-down icon lambda.
 */
package app.ui;

import composable.ComposableFn;

public abstract class ArrowDropDownIconHolder {
    public static final ComposableFn arrowDropDownIconLambda = new ComposableFn(false, 522855378, IconLambdas.arrowDropDownIcon);
}
