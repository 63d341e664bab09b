package app.source

// Key made of the class's simple name and the hash code
internal object EventKeys {

    /**
     * Two instances share a key only if their class and hash code both match.
     */
    fun FetchCertificateContinuation.keyOf(): String = "${this::class.simpleName}_${this.hashCode()}"
}
