package android.support.v4.media.session

/**
 * Where R8 left Kotlin's check that an expression's value is not null
 * (`Intrinsics.checkNotNullExpressionValue`), as `SytarelStateDTO.toFeatures` calls it.
 */
object CollectionChecks {
    fun verify(value: Any?) {
        checkNotNull(value)
    }
}
