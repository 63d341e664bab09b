/*
 * A DashboardEvent carrying a score as text and its TestSection.
 */
package app.events2

import app.flow.sittings.TestSection

data class ShareScoreEvent(
    val score: String,
    val assessmentUIType: TestSection,
) : DashboardEvent()
