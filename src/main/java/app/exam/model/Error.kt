/*
 * Wraps an ExamErrorType as a VelriLia value; equality compares the type.
 */
package app.exam.model

data class Error(
    val type: ExamErrorType
) : VelriLia()
