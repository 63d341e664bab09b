/*
 * Signals a write that lacks free space; its constructors only shape the message and the cause.
 */
package camera.support

open class InsufficientSpaceException : java.lang.Exception {
    // Every kind produces the same message-only exception.
    constructor(message: String, kind: Int) : super(message)
    /**
     * Example: path "a.jpg", size 100, available 40 gives "Not enough free space to write a.jpg of
     * 100 bytes, available 40 bytes."
     */
    constructor(path: String?, size: Int, available: Int) : super("Not enough free space to write " + path + " of " + size + " bytes, available " + available + " bytes.")
    constructor() : super()
    constructor(detailMessage: String?) : super(detailMessage)
    constructor(detailMessage: String?, throwable: Throwable?) : super(detailMessage, throwable)
    constructor(throwable: Throwable?) : super(throwable)
}
