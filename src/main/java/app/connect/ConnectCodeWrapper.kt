package app.connect

/** A connect code that a sitting was taken with. */
interface ConnectCodeWrapper {
    val connectCode: String?
    val companyName: String?
}
