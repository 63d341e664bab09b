package task.data

/**
 * One line of a writing task's instructions (written from the mappers that build `WritingInputData`, which give
 * each as the task's text; no file declared it).
 */
typealias TaskInstruction = String
