package app.core.model

/**
 * The names under which the exam's and the proctoring's [AppConfig] are registered in the container.
 */
enum class QualifierKeys(val value: String) {
    ExamScope("ExamScope"),
    SytarelScope("SytarelScope"),
}
