/*
 * Holds one shared composable wrapper around the date-range icon lambda.
 */
package app.ui;

import composable.ComposableFn;

public abstract class DateRangeIconHolder {
    public static final ComposableFn dateRangeIconLambda = new ComposableFn(false, 302450259, IconLambdas.dateRangeIcon);
}
