package app.state

/**
 * The proctoring step as the exam's test state flow reads it: default (a step in processing),
 * loading (an interrupt) or error (a section break). Written from its subclasses and the flow.
 */
abstract class DataStoreValue
