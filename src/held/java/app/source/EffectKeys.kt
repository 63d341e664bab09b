package app.source

// Key made of the class's simple name and the hash code
internal object EffectKeys {

    /**
     * Equal hash codes within one class map to the same key.
     */
    fun GuidedTaskVisualData.keyOf(): String = "${this::class.simpleName}_${this.hashCode()}"
}
