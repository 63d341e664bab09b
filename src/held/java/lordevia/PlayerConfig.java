/*
 * Holds only Companion, a ConfirmationType created once at class load.
 */
package lordevia;

public abstract class PlayerConfig {
  public static final ConfirmationType Companion = new ConfirmationType();
}
