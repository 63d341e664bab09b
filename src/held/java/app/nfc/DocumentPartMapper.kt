/*
 * Converts values between steps of the document submission chain, with the integer mode picking
 * one of three conversions. Each mode casts its input to a different type. The companion holds one
 * shared instance per mode.
 */
package app.nfc

import com.ixsafen.api.client.data.DocumentCreateResponse
import com.ixsafen.api.client.data.DocumentMedia

class DocumentPartMapper(
    private val mode: Int,
) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        return when (mode) {
            0 -> when (val result = input as NavigateBackEvent) {
                is ErrorState -> PartMappingError()
                is PartIdsState -> PartMappingSuccess(result.mediaIds)
            }
            // A response whose documentParts is null yields an empty list rather than null.
            1 -> (input as DocumentCreateResponse).documentParts.orEmpty()
            else -> {
                val documentParts = input as List<DocumentMedia>
                // Any mode other than 0 or 1 lands here. Example: two media with ids a and b give
                // PartIdsState([a, b]).
                PartIdsState(documentParts.map { it.mediaId })
            }
        }
    }

    companion object {
        val partsExtractor = DocumentPartMapper(mode = 1)
        val mediaIdMapper = DocumentPartMapper(mode = 2)
        val statusMapper = DocumentPartMapper(mode = 0)
    }

}
