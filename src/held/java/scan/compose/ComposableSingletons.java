/*
 * Holds two ComposableFn instances that are built once when the class initializes, one wrapping
 * ComposeContentLambda and one wrapping PreviewContentLambda, each with its own fixed integer key.
 */
package scan.compose;

import compose.runtime.ComposableFn;

public abstract class ComposableSingletons {
  public static final ComposableFn previewLambda;
  public static final ComposableFn scanScreenLambda;

  static {
    ComposableFn lambda = new ComposableFn(false, -1797742803, ComposeContentLambda.INSTANCE);
    scanScreenLambda = lambda;
    previewLambda = new ComposableFn(false, 1699855581, PreviewContentLambda.INSTANCE);
  }
}
