package app.chat

/**
 * Shared singleton for the state before any template is loaded (the Java file was this object's compiled form;
 * `IdleState.INSTANCE` from Java).
 */
object IdleState : PracticeState()
