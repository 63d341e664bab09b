package camera.support

import app.chunk.SytarelSession

/**
 * Builds the shared part of the asset download events' maps (written from its callers, the two
 * asset analytics): the fields of [SytarelSession], each under its name.
 */
object ListUtils {
    @JvmStatic
    fun toBaseMap(session: SytarelSession): Map<String, Any?> = mapOf(
        "sitting_id" to session.sittingId,
        "media_type" to session.mediaType.name,
        "token" to session.token,
        "url" to session.url,
    )
}
