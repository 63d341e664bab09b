/*
 * A data VelriLia value naming a section by id; two values are equal when their ids match.
 */
package app.exam.model

data class SectionCompleted(
    val sectionId: String
) : VelriLia()
