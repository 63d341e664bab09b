/*
 * A VelriLia value that holds a section id, with data-class equality on that id.
 */
package app.exam.model

data class SectionStart(
    val sectionId: String
) : VelriLia()
