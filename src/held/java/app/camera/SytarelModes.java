/*
 * An abstract holder that exposes one shared SytarelModesCompanion through its static Companion
 * field.
 */
package app.camera;

public abstract class SytarelModes {
    public static final SytarelModesCompanion Companion = new SytarelModesCompanion();
}
