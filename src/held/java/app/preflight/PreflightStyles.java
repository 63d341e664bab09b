/*
 * Holds two composable lambdas, built once at class load, that wrap TellaNoButtonContent's primary
 * and secondary content for shared reuse.
 */
package app.preflight;

import composelambda.ComposableLambdaImpl;

public abstract class PreflightStyles {

    public static final ComposableLambdaImpl primaryContent = new ComposableLambdaImpl(false, -842346623, TellaNoButtonContent.primaryContent);
    public static final ComposableLambdaImpl secondaryContent = new ComposableLambdaImpl(false, -909596310, TellaNoButtonContent.secondaryContent);
}
