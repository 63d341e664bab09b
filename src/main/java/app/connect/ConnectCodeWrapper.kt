package app.connect

/** A connect code that a sitting was taken with. */
interface ConnectCodeWrapper : app.flow.sittings.ExamResultMarker {
    val connectCode: String?
    val companyName: String?
}
