/*
 * A scan error whose message is exactly the wrapped error string.
 */
package app.sytarel.ui

data class RecordingError(val error: String) : ScanError() {
    override fun getMessage(): String {
        return error
    }
}
