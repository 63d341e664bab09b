package app.exam.events

import api.mapping.MapConvertible

import app.flow.sittings.TestVariant

/**
 * An exam event that also carries the test variant and sitting id.
 */
interface AssessmentSession : MapConvertible {
    val assessmentType: TestVariant

    val sittingId: String
}
