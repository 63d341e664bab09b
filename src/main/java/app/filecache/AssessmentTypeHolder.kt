package app.filecache

import app.core.model.TopicApi
import app.flow.sittings.TestVariant

/** Keeps the resolved assessment type in memory for the exam's start and end. */
class AssessmentTypeHolder : TopicApi {
    override var assessmentType: TestVariant? = null
}
