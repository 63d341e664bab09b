/*
 * Effect that carries the warning type that led to cancelling the exam.
 */
package app.sytarel.warning

data class DisplayCancelExamInfo(val reason: WarningType) : ExamEffect()
