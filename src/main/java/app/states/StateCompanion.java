package app.states;

/**
 * Has no fields or methods (the companion that StateHolder creates).
 */
public final class StateCompanion {
}
