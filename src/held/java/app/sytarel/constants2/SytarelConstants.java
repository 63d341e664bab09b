/*
 * Exposes one GuidedTaskVisualData instance, created at class load, as Companion.
 */
package app.sytarel.constants2;

public abstract class SytarelConstants
{
    public static final GuidedTaskVisualData Companion = new GuidedTaskVisualData();
}
