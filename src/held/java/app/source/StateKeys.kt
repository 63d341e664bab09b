package app.source

// Key made of the class's simple name and the hash code
internal object StateKeys {

    /**
     * Instances with equal hash codes of the same class give the same key.
     */
    fun DataStoreValue.keyOf(): String = "${this::class.simpleName}_${this.hashCode()}"
}
