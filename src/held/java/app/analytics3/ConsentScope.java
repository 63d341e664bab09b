/*
 * Groups consent types into named scopes, STORAGE covering ad and analytics storage, DMA covering
 * ad user data.
 */
package app.analytics3;

public enum ConsentScope {
  STORAGE(ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE),
  DMA(ConsentType.AD_USER_DATA);

  private final ConsentType[] types;

  ConsentScope(ConsentType... t) {
    this.types = t;
  }

  /**
   * Static form of getTypes; passing a null scope throws NullPointerException.
   */
  public static ConsentType[] typesOf(ConsentScope s) {
    return s.getTypes();
  }

  /**
   * Returns the array held by the constant itself, not a copy, so every caller sees the same
   * array.
   */
  public final ConsentType[] getTypes() {
    return types;
  }

}
