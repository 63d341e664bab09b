/*
 * Exposes one PreflightCompanion instance, created when the class loads.
 */
package app.preflight;

public abstract class PreflightDefaults {

    public static final PreflightCompanion Companion = new PreflightCompanion();
}
