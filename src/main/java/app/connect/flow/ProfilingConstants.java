/*
 * Abstract holder exposing one ProfilingCompanion instance, created once at class initialization.
 */
package app.connect.flow;

public abstract class ProfilingConstants {
    public static final ProfilingCompanion Companion = new ProfilingCompanion();
}
