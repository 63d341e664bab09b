/*
 * Holds a single shared GuidedTaskVisualData instance in the static Companion field.
 */
package app.aldazo.ui;

public abstract class AldaZo {
    public static final GuidedTaskVisualData Companion = new GuidedTaskVisualData();
}
