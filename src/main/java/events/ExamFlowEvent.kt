package events

/** Configuration that the exam flow reads from the sitting's content configuration. */
interface ExamFlowEvent
