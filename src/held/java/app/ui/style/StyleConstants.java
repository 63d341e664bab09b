/*
 * Two shared style constants, built from the same class with arguments 5 and 6.
 */
package app.ui.style;

public abstract class StyleConstants {
   public static final Dk.a_2 SMALL_STYLE = new Dk.a_2(5);
   public static final Dk.a_2 LARGE_STYLE = new Dk.a_2(6);
}
