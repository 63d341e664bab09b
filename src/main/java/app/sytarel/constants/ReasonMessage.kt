/*
 * Reason subtype carrying a header and a body string, both set once at construction.
 */
package app.sytarel.constants

class ReasonMessage(reasonHeader: String, reasonBody: String) : Reason() {
    val header: String = reasonHeader
    val body: String = reasonBody
}
