/*
 * Handles one zip extra field per call and acts only on kind 1, the zip64 extra, whose values
 * replace 32-bit fields marked with 0xFFFFFFFF. Results flow back through shared Ref holders, and
 * zip64Seen makes a second such field an error.
 */
package app.zip

import java.io.IOException
import kotlin.jvm.internal.Ref
import okio.BufferedSource

class Zip64ExtraParser(
    private val zip64Seen: Ref.BooleanRef,
    private val minLength: Long,
    private val uncompressedSize: Ref.LongRef,
    private val source: BufferedSource,
    private val compressedSize: Ref.LongRef,
    private val localHeaderOffset: Ref.LongRef,
) : (Int, Long) -> Unit {
    override fun invoke(kind: Int, payloadSize: Long) {
        if (kind != 1) return
        if (zip64Seen.element) throw IOException("bad zip: zip64 extra repeated")
        // Set before the length check, so a field that then fails as too short still counts as
        // seen.
        zip64Seen.element = true
        if (payloadSize < minLength) throw IOException("bad zip: zip64 extra too short")
        // 0xFFFFFFFF marks a field whose real value is stored in the zip64 extra
        if (uncompressedSize.element == 0xFFFFFFFFL) {
            // Fields are read in uncompressed, compressed, offset order, and only a marked field
            // consumes eight little-endian bytes from source.
            uncompressedSize.element = source.readLongLe()
        }
        compressedSize.element = if (compressedSize.element == 0xFFFFFFFFL) source.readLongLe() else 0L
        localHeaderOffset.element = if (localHeaderOffset.element == 0xFFFFFFFFL) source.readLongLe() else 0L
    }
}
