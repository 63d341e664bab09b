/*
 * States SerialExecutor checks under its queue lock to decide between submitting a drain and
 * simply queuing the task.
 */
package app.concurrent;

public enum DrainState {
    IDLE,
    QUEUING,
    QUEUED,
    RUNNING
}
