package events

/**
 * An event that the proctoring rules evaluate, as `AppReturnRecordingDTO` implements it.
 */
interface ProctoringEvent
