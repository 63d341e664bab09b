package app.exam.model

/**
 * A security section break between sections; [noItemAvailable] when no next item is known yet.
 * Written from its callers.
 */
data class SecuritySectionBreakFlow(
    val noItemAvailable: Boolean
) : VelriLia()
