/*
 * Maps each ConsentStatus ordinal to a 1-based case number, in the order DEFAULT, GRANTED, DENIED,
 * UNINITIALIZED. For example, GRANTED has ordinal 3, so slot 3 holds 2. A slot left at 0 means no
 * case. Each NoSuchFieldError catch lets the remaining entries still load if a constant is absent
 * at run time.
 */
package app.analytics3;

// Lookup table used by switches over ConsentStatus.
public abstract class ConsentStatusIndexMap {
  public static final int[] $SwitchMap$app$analytics3$ConsentStatus = new int[ConsentStatus.values().length];

  static {
    try {
      $SwitchMap$app$analytics3$ConsentStatus[ConsentStatus.DEFAULT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$analytics3$ConsentStatus[ConsentStatus.GRANTED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$analytics3$ConsentStatus[ConsentStatus.DENIED.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$analytics3$ConsentStatus[ConsentStatus.UNINITIALIZED.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
  }
}
