/*
 * Describes one failed media download as a SytarelSession event. It mirrors the completed-download
 * event but also carries an optional error message. equals and hashCode cover all six fields,
 * including errorMsg. toMap starts from a copy of ListUtils.toBaseMap(this) and adds the item id
 * and the error message.
 */
package analytics2

import app.chunk.SytarelSession
import app.exam.content.MediaType2
import camera.support.ListUtils
import app.concurrent.normalizeValue

class DownloadFailedAnalytic(
    private val itemId: String,
    private val errorMsg: String?,
    private val sectionId: String,
    private val sittingId: String,
    private val assetType: MediaType2,
    private val url: String
) : SytarelSession {
    override fun getMediaType(): MediaType2 = assetType

    /**
     * The section id is returned as the token, and no separate token field exists.
     */
    override fun getToken(): String = sectionId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadFailedAnalytic) return false

        val that = other
        if (itemId != that.itemId) return false
        if (errorMsg != that.errorMsg) return false
        if (sectionId != that.sectionId) return false
        if (sittingId != that.sittingId) return false
        if (assetType != that.assetType) return false
        return url == that.url
    }

    override fun getSittingId(): String = sittingId

    override fun getUrl(): String = url

    override fun hashCode(): Int {
        var result = itemId.hashCode()
        // errorMsg is nullable, and Kotlin's Any?.hashCode() gives 0 for null, so a null message
        // still hashes without throwing.
        result = result * 31 + errorMsg.hashCode()
        result = result * 31 + sectionId.hashCode()
        result = result * 31 + sittingId.hashCode()
        result = result * 31 + assetType.hashCode()
        result = result * 31 + url.hashCode()
        return result
    }

    /**
     * The base map is copied so that extra keys can be added without touching the map that
     * toBaseMap returned.
     */
    override fun toMap(): Map<String, Any?> = HashMap<String, Any?>(ListUtils.toBaseMap(this)).apply {
        put("item_uuid", itemId)
        // When errorMsg is null, normalizeValue is skipped and "error_message" is still put, with
        // a null value.
        put("error_message", errorMsg?.normalizeValue())
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("DownloadFailedAnalytic(")
        sb.append("itemId=")
        sb.append(itemId)
        sb.append(", errorMsg=")
        // A null errorMsg is appended as the text "null".
        sb.append(errorMsg)
        sb.append(", sectionId=")
        sb.append(sectionId)
        sb.append(", sittingId=")
        sb.append(sittingId)
        sb.append(", assetType=")
        sb.append(assetType)
        sb.append(", url=")
        return sb.append(url).append(")").toString()
    }
}
