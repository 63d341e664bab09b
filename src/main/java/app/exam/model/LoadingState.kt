package app.exam.model

/**
 * The exam is loading (its assets, or new data after responses were sent); the in-progress screen
 * shows the loading screen with the type. Written from its callers (the test state flow, the
 * item's asset downloads, the in-progress screen).
 */
data class LoadingState(
    val type: ExamDataState
) : VelriLia()
