package app.core.model

import app.flow.sittings.TestVariant

/** The assessment type of the exam being taken, kept while the app runs. */
interface TopicApi {
    var assessmentType: TestVariant?
}
