/*
 * Wraps an ExamDataState as a VelriLia value, with equality by that state.
 */
package app.exam.model

data class LoadingData(
    val type: ExamDataState
) : VelriLia()
