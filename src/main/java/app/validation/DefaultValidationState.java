/*
 * A single shared GuidedTaskUiState subclass with no fields of its own, reached through instance.
 */
package app.validation;

public final class DefaultValidationState extends GuidedTaskUiState {
    public static final DefaultValidationState instance = new DefaultValidationState();
}
