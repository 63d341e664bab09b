package app.step

/**
 * The proctoring step that the sytarel state store holds (written from the compiled `when` table
 * over it, `app.core.flow.StepTypeMapping`, and the stream monitor, which sets the section break).
 */
enum class StepType {
    INTERRUPT,
    SECTION_BREAK,
    PROCESSING,
}
