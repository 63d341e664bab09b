/*
 * Two shared ComposableFn values built at class load, one for the YES_BUTTON content and one for
 * TRY_AGAIN_BUTTON.
 */
package lordevia;

public abstract class RecorderPresets {
  public static final compose.ComposableFn primary = new compose.ComposableFn(false, 357778077, LordeViaButtonContent.YES_BUTTON);
  public static final compose.ComposableFn secondary = new compose.ComposableFn(false, -630136465, LordeViaButtonContent.TRY_AGAIN_BUTTON);
}
