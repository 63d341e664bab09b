/*
 * Holds one shared AvatarViewModel instance, created when the class initialises.
 */
package app.photocheck;

public abstract class SytarelFlowConstants {
    public static final AvatarViewModel Companion = new AvatarViewModel();
}
