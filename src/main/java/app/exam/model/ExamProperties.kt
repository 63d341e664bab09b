package app.exam.model

import app.flow.sittings.TestVariant
import kotlinx.serialization.Serializable

/** The properties of the sitting's exam: its assessment type, configuration and sitting id. */
@Serializable
abstract class ExamProperties {
    abstract fun type(): TestVariant
    abstract fun id(): String
    abstract fun title(): String
}
