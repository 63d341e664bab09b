package app.certificate3;

/**
 * Has no fields or methods (the companion that NamePickerCompanionHolder creates).
 */
public final class NamePickerCompanion {
}
