/*
 * Exposes TempImageReader.readTempImage as an invokable use case, returning its result unchanged.
 */
package app.capture

import app.storage.TempImageReader

class ProductCatalogMapper(private val source: TempImageReader) {
    suspend operator fun invoke() = source.readTempImage()
}
