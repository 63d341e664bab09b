package app.core.crypto;

/**
 * Common parent of the events of a sitting's life (started, paused, resumed, timed out, ended,
 * finished, invalidated), which the stored-data cleaners take.
 */
public abstract class SittingEvent {
}
