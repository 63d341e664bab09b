/*
 * Holds one NamePickerCompanion, created when this class is first loaded and shared by every
 * caller.
 */
package app.certificate3;

public abstract class NamePickerCompanionHolder {

    public static final NamePickerCompanion Companion = new NamePickerCompanion();

}
