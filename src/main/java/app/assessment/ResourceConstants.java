/*
 * Holds one shared ViewModelCompanion, created when the class loads.
 */
package app.assessment;

public abstract class ResourceConstants {
   public static final ViewModelCompanion Companion = new ViewModelCompanion();
}
