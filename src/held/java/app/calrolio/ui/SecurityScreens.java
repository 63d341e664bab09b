/*
 * Holds the single shared SecurityScreensCompanion, created when this class is first loaded.
 */
package app.calrolio.ui;

public abstract class SecurityScreens {
    public static final SecurityScreensCompanion Companion = new SecurityScreensCompanion();
}
